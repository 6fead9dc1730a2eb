// Stand-in for multi-image-selector's Bimp: the selection state shared between the picker and the app.
package me.nereo.multi_image_selector.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Bimp {
    public static int max = 0;
    public static List<Bitmap> bmp = new ArrayList<>();
    public static ArrayList<String> drr = new ArrayList<>();
}
