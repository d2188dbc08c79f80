package com.mibetia.apps.jimagemap;

import java.awt.image.RGBImageFilter;

/**
 * This class defines an image filtering object that returns a grayed out
 * version of the source image.
 */
class DisableImageFilter extends RGBImageFilter
{
    /** Creates a new DisableImageFilter instance. */
    public DisableImageFilter()
    {
        // filterRGB depends on each pixel's x and y. Filtering a palette would call it once per
        // colour with no position, so the checkerboard would be lost.
        canFilterIndexColorModel = false;
    }

    /**
     * Gray out the image beneath the active bounding box
     * 
     * @param x
     *            column number.
     * @param y
     *            row number.
     * @param rgb
     *            original color.
     * @return filtered color.
     */
    public int filterRGB(int x, int y, int rgb)
    {
        // Pixels where exactly one of the x and y coords is odd (checkerboard)
        if (((x % 2) ^ (y % 2)) == 1)
        {
            // Clear the alpha channel, making the pixel transparent
            rgb = rgb & 0xffffff;
        }

        // For example, (3, 4) gives 1 ^ 0 = 1, so alpha is cleared. (3, 5) is returned unchanged.
        return rgb;
    }
}
