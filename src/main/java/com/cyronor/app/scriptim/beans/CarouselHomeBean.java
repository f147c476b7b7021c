/*
 * Carousel item holding a title, a preview and a service identifier. Its title and preview hide
 * the CategoryBean fields of the same names, and the constructors fill both copies.
 */
package com.cyronor.app.scriptim.beans;

public class CarouselHomeBean extends CategoryBean
{
    private static final long serialVersionUID = 1L;
    public String title;
    public String preview;
    public String service;

    
    /**
     * Here this class's service stays null.
     */
    public CarouselHomeBean(String title, String imageName)
    {
        super(title, imageName);
        this.title = title;
        preview = imageName;
        
    }
    /**
     * HomeFrag builds each item from an element's text, preview and service.
     */
    public CarouselHomeBean(String _title, String _preview, String _services)
    {
        super(_title, _preview);
        title = _title;
        preview = _preview;
        service = _services;
        
    }

}
