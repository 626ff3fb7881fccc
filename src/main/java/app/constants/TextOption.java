/*
 * Whether input text is plain or SSML markup; no other format is listed.
 */
package app.constants;

public enum TextOption {
    PLAIN, SSML
}
