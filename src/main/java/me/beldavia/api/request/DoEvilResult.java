/*
 * Holds the HTTP status code and doEvil flag that ConfigApi.getDoEvilStatus reads from the server.
 */
package me.beldavia.api.request;

public final class DoEvilResult {
    public int code;
    public boolean doEvil;

    public DoEvilResult() {}
}
