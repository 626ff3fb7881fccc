package app.clinic.model;

import app.model.EmptyModel;

/**
 * 空的实体
 */
public class EmptyEntity extends EmptyModel {
}
