// Stand-in for the UMS unified pay SDK's UnifyPayListener (the pay result callback).
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
