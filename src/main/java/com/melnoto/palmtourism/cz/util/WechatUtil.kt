/*
 * Opens a WeChat mini program from the app through the WeChat open SDK, and keeps the ids of two
 * mini programs as constants.
 */
package com.melnoto.palmtourism.cz.util

import com.melnoto.palmtourism.cz.app.MyApplication
import com.melnoto.palmtourism.cz.data.statices.Statices
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WechatUtil {

    //携程小程序
    const val CTRIP_ID = "gh_36ada103ba97"

    //常用评论小程序
    const val COMMON_COMMENT_ID = "gh_bc5b635c05c4"


  /**
   * Creates an API bound to Statices.wx_id and asks WeChat to launch the release build of mini
   * program miniId at page path.
   */
  fun jumpToMiniProgram2(miniId:String,path:String){

      val iwxapi =  WXAPIFactory.createWXAPI(MyApplication.context?.get(), Statices.wx_id)

      val   req =  WXLaunchMiniProgram.Req()
      req.userName =  miniId;
      req.path =  path;

      /*正式版:MiniProgramType.RELEASE;
      测试版:MiniProgramType.TEST;
      体验版:MiniProgramType.PREVIEW*/
      req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
      iwxapi.sendReq(req);
    }
}
