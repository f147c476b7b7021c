package com.cyronor.app.scriptim.beans;

/**
 * Like CarouselHomeBean: title and preview hide CategoryBean's; the two-argument constructor
 * leaves this class's text null.
 */
public class TgCalcioElemBean extends CategoryBean {
    private static final long serialVersionUID = 1L;
    public String title;
    public String preview;
    public String text;


    public TgCalcioElemBean(String title, String imageName)
    {
        super(title, imageName);
        this.title = title;
        preview = imageName;

    }
    public TgCalcioElemBean(String _title, String _preview, String _text)
    {
        super(_title, _preview);
        title = _title;
        preview = _preview;
        text = _text;
    }
}
