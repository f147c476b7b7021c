/*
 * Serializable bean grouping a request key, a JSON response string and a nested GenericBean, all
 * set directly.
 */
package com.cyronor.app.scriptim.beans;

public class ResJsonBean extends GenericBean {

    /**
     * Default UID
     */
    private static final long serialVersionUID = 1L;

    public String keyRequest;

    public String jsonResponse;

    public GenericBean genericBean;


}
