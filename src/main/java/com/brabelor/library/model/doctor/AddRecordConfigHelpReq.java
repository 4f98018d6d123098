/*
 * A plain holder for a content text, an image string and a grid string, with getters and setters
 * only; unlike the other request types here, it does not implement Parcelable.
 */
package com.brabelor.library.model.doctor;

public class AddRecordConfigHelpReq
{
    private String Content;  //配置详细信息
    private String Image;  //配置图片
    private String Grid;  //规格


    public String getContent()
    {
        return Content;
    }

    public void setContent(String content)
    {
        Content = content;
    }

    public String getImage()
    {
        return Image;
    }

    public void setImage(String image)
    {
        Image = image;
    }

    public String getGrid()
    {
        return Grid;
    }

    public void setGrid(String grid)
    {
        Grid = grid;
    }
}
