package app.clinic.model;

import app.model.EmptyModel;

/**
 * 内部空模型
 */
public class PlaceholderModel extends EmptyModel {
}
