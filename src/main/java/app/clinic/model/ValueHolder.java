/*
 * Keeps only the int value given at construction and returns it through getValue.
 */
package app.clinic.model;

public class ValueHolder {
    private int value;

    public ValueHolder(int id, int value, String s) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
