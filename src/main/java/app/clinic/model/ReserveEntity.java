package app.clinic.model;

import app.model.EmptyModel;

public class ReserveEntity extends EmptyModel {
}
