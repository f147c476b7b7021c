/*
 * Serializable pair of a title and a preview string, both set by the constructor.
 */
package com.cyronor.app.scriptim.beans;

public class CategoryBean extends GenericBean
{

    /**
     * Default UID
     */
    private static final long serialVersionUID = 1L;

    public String title;
    public String preview;

    public CategoryBean(String _title, String _preview)
    {
        title = _title;
        preview = _preview;
    }

}
