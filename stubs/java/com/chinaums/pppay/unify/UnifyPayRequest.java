// Stand-in for the UMS unified pay SDK's UnifyPayRequest (channel and the server's pay data).
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}
