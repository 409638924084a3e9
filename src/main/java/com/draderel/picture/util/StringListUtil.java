/*
 * Converts between a list of strings and one comma-separated string.
 */
package com.draderel.picture.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringListUtil {

    public static String join(List<String> data){
        String rel="";
        for (String datum : data) {
            // Leading empty elements are dropped, because rel is still empty when they arrive:
            // ["", "a"] gives "a", while ["a", "", "b"] gives "a,,b".
            if(TextUtils.isEmpty(rel)){
                rel=datum;
            }else{
                rel+=","+datum;
            }
        }
        return rel;
    }

    public static ArrayList<String> split(String data){
        List<String> relList=new ArrayList<>();
        ArrayList<String> rel=new ArrayList<>();
        // Null or empty input gives an empty list, and String.split drops trailing empty parts, so
        // "a,b," gives [a, b].
        if(!TextUtils.isEmpty(data)){
            if(data.contains(",")){
                relList = Arrays.asList(data.split(","));
            }else{
                relList.add(data);
            }
        }
        for (String string:relList){
            rel.add(string);
        }
        return rel;
    }
}
