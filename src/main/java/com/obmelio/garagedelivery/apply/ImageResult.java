package com.obmelio.garagedelivery.apply;

import java.util.List;

/**
 * Reply of /api/Photo/UpdateForImage?type=0. Field names follow the JSON keys, capital first
 * letter included.
 */
public class ImageResult {

    /**
     * Status : 1
     * Result : ["图片地址"]
     */

    private int Status;
    private List<String> Result;

    public List<String> getResult() {
        return Result;
    }
}
