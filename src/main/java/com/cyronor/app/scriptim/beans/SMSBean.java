/*
 * Serializable description of an SMS: the message text, shorcode, msisdn, carrier and an integer
 * subMessage. All fields are public and assigned by the single constructor.
 */
package com.cyronor.app.scriptim.beans;

public class SMSBean extends GenericBean
{
    private static final long serialVersionUID = 1L;
    public String message;
    public String shorcode;
    public String msisdn;
    public String carrier;
    public int subMessage;

    public SMSBean(String _message, String _shorcode, String _msisdn,
            String _carrier, int _subMessage)
    {
        message = _message;
        shorcode = _shorcode;
        msisdn = _msisdn;
        carrier = _carrier;
        subMessage = _subMessage;
    }
}
