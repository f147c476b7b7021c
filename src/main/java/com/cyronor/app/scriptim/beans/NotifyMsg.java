/*
 * Serializable bean carrying a type string and an msisdn, both assigned in the constructor.
 */
package com.cyronor.app.scriptim.beans;

public class NotifyMsg extends GenericBean {

    /**
     * Default UID
     */
    private static final long serialVersionUID = 1L;

    public String type;
    public String msisdn;

    public NotifyMsg(String _type, String _msisdn) {

        type = _type;
        msisdn = _msisdn;
    }
}
