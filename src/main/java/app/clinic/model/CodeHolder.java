/*
 * Wraps an int set by the constructor; no method changes it later.
 */
package app.clinic.model;

public class CodeHolder {

    private int code;


    public CodeHolder(int code) {
        this.code = code;
    }


    public int getCode() {
        return code;
    }

}
