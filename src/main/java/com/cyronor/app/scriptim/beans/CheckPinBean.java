/*
 * Serializable bean pairing a pin with an msisdn, both public and set by the constructor.
 */
package com.cyronor.app.scriptim.beans;

public class CheckPinBean extends GenericBean {

    /**
     * Default UID
     */
    private static final long serialVersionUID = 1L;

    public String pin;
    public String msisdn;

    public CheckPinBean(String _pin, String _msisdn) {

        pin = _pin;
        msisdn = _msisdn;
    }
}
