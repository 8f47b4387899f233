package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption: the settings of a LocationClient.
 * openGps picks the GPS provider (else the network one); scanSpan is the time between fixes in
 * ms, 0 for one fix only. The coordinate type is kept but fixes are not converted.
 */
public class LocationClientOption {

    boolean openGps;
    String coorType;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
