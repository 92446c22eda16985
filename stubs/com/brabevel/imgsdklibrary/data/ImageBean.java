// Stand-in for the maker's image library (com.brabevel.imgsdklibrary): one picked image file.
package com.brabevel.imgsdklibrary.data;

public class ImageBean {
    private final String imagePath;

    public ImageBean(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
