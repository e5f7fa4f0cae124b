/*
 * Keeps the two server roots and the endpoint paths that the Retrofit interfaces post to. The
 * roots are plain static strings, chosen once when the class initializes from BuildConfig.DEBUG,
 * so a debug build targets the test hosts and a release build the live ones. The paths are static
 * final string literals, which makes them constant expressions that @POST can take as its value.
 * Paths are relative to a root; most have no leading slash, the two QR-code paths do, and the
 * banner comments group them by app section.
 */
package com.melnevia.app.net;

import com.melnevia.app.BuildConfig;

/**
 * Has only static members, used without an instance. The roots lack final, so they cannot appear
 * in an annotation and can be reassigned at run time. Each path constant is inlined by the
 * compiler into the code that names it, so changing a path means rebuilding those classes, not
 * only this one.
 */
public class UrlContent {
   /**
    * Picked once during class initialization: BuildConfig.DEBUG is a generated flag that is true
    * in a debug build, which gives the test admin root, and false in a release build, which gives
    * the live one. Each root ends in a slash, so appending a path that has no leading slash gives
    * a single separator.
    */
   public static String defualtUrl = BuildConfig.DEBUG?"https://admin-test.example/":"https://admin.example/";
    /**
     * Must stay below defualtUrl: static initializers run in textual order, and placed above it
     * URL would copy null. It copies only the reference, so assigning a new string to URL later
     * leaves defualtUrl holding the build-time root, and assigning to defualtUrl leaves URL
     * unchanged.
     */
    public static String URL =defualtUrl;
    /**
     * Uses the same DEBUG switch as defualtUrl, but picks between the test and live main-site
     * roots instead of the admin ones.
     */
    public static String defualtUrl2 = BuildConfig.DEBUG?"https://test.example/":"https://www.example/";
    /**
     * Follows the same ordering rule as URL: it must come after defualtUrl2, and reassigning
     * either field does not change the other.
     */
    public static String URL_2 = defualtUrl2;
    //*************************************************************************************************************

    //获取二维码状态信息
    public static final String FETCH = "portal/data/value/fetch.action";
    //扫描二维码接口地址
    public static final String FETCH_APP_SCAN = "/index/login/qrCode/appScan.action";
    /**
     * Like FETCH_APP_SCAN, this path begins with a slash, unlike most paths here; joined by plain
     * concatenation to a root that ends in a slash, it would produce a double slash.
     */
    public static final String FETCH_APP_CONFIRM = "/index/login/qrCode/appConfirm.action";

    //*******************************************首页******************************************
    // 轮播消息类型列表
    public static final String GET_BANNER_TYPE = "appIndex/getSliderType";
    // 轮播消息列表(专门在首页的轮播图所展示的接口)
    public static final String GET_BANNER = "appIndex/getSlider";
    /**
     * 获取新闻类型(新闻与公告共有的接口)
     */
    public static final String GET_NEW_TYPE = "appIndex/getNewsType";
    /**
     * 获取新闻的列表(新闻与公告共有的接口，具体类型有参数代表)
     */
    public static final String GET_NEW_LIST = "appIndex/getNewsList";
    /**
     * 获取新闻的详情
     */
    public static final String GET_NEW_INFO = "appIndex/getNewsInfo";
    /**
     * 获取角色
     */
    public static final String GET_ROLE = "center/role/myGrantedMenus.vhtml";

    /**
     * 获取招标信息列表
     */
    public static final String TENDER_INFORMATION = "portal/tenderInformation/getListIndex.action";
    //首页级联选择（地区）
    public static final String GET_REGION = "appProduct/getRegionByParentId";
    // 拍品一口价接口
    public static final String INSTERT_BIG_ORDER = "portal/purposeInf/insertApplyApp.action";
    //获取大订单的详情（在线询价）
    public static final String GET_BIG_ORDER_INFO = "portal/purposeInf/getDataApp.action";
    //获取我们之前查看的新闻和公告
    public static final String GET_NEWANDNOTICE = "portal/news/detailApp.action";

    //******************************************商品**********************************************
    //查看商品大类
    public static final String GET_PRODUCTCATEGORY = "appProduct/getProductCategory";
    // 商品列表(拍品)
    public static final String GET_PRODUCT_LIST = "appProduct/getProductList";
    // 商品列表(拍品)
    public static final String GET_PRODUCT_CESSLIST = "portal/productV2/getProductcessList.action";
    // 获取新型（coupling），及流水线（pipeline）加工工艺
    public static final String GET_PRODUCT_COSTLIST = "portal/productV2/getProductcostList.action";
    // 商品详情（拍品）
    public static final String GET_PRODUCTINFO = "appProduct/getProductInfo";
    // 求购列表
    public static final String GET_DEMAND_LIST = "appReleaseDemand/getDemandList";
    // 求购发布
    public static final String RELEASE_DEMAND = "appReleaseDemand/releaseDemand";
    // 求购详情
    public static final String GET_DEMAND_DETIAL = "appReleaseDemand/getDemandDetial";
    // 求购删除
    public static final String DELETE_DEMAND = "appReleaseDemand/deleteDemand";
    // 品牌列表
    public static final String GET_BRAND_LIST = "appBrand/getBrandList";
    // 获取当前品牌的详情
    public static final String GETBRAND_CONTENT = "appBrand/getBrandContent";
    // 美采服务（帮卖）
    public static final String APP_ADD_CUSTOMER = "appUser/appAddCustomerService";
    // 美采服务（帮买）
    public static final String GET_TRANSPRICE = "appProduct/getTransPrice";
    // 编辑资质信息
    public static final String EDIT_QUALIFICATIONINFO = "appUser/editQualificationInfo";
    // 获取资质信息状态
    public static final String GET_QULIFICATION_STATUS = "appUser/getQualificationStatus";
    //验证登录用户名是否已经注册过
    public static final String CHECK_LOGIN = "appUser/validateLoginName";
    //修改密码
    public static final String UPDATE_PASSWORD = "appUser/updatePassword";
    //获取发送短信
    public static final String SENDSMS = "appUser/sendSMS";
    //注册
    public static final String REGISTE = "appUser/userRegiste";
    //登录
    public static final String LOGIN = "appUser/userLogin";

    //******************************************个人中心**********************************************
    // 个人中心资质信息接口
    public static final String GET_QULIFICATION_INFO = "appUser/getQualificationInfo";
    // 消息列表
    public static final String GETMSG_LIST = "appMsg/getMsgList";
    // 消息内容的接口
    public static final String GET_MSG_CONTENT = "appMsg/getMsgContent";
    // 留言列表
    public static final String GETLEAVE_MSG_LIST = "appMsg/getLeaveMsgList";
    // 留言
    public static final String NEW_LEAVEMSG = "appMsg/newLeaveMsg";
    // 账户信息
    public static final String GETACCOUNT_LIST = "appAccount/getAccountList";
    // 交易记录列表
    public static final String GET_PAY_DEAL_LIST = "appAccount/getPayDealListList";
    // 交易记录详情
    public static final String GET_PAY_DEALINFO = "appAccount/getPayDealInfo";
    // 添加收藏
    public static final String COLLECT = "appCollect/Collect";
    // 拍品收藏列表
    public static final String GET_PRODUCT_COLLECT = "appCollect/getProductCollectList";
    // 团购收藏列表
    public static final String GET_GROUPBY_COLLECT = "appCollect/getGroupByCollectList";
    // 竞价收藏列表
    public static final String GET_BIDDING_COLLECT = "appCollect/getBiddingCollectList";
    // 更改个人信息
    public static final String EDIT_USER_PROFILE = "appUser/editUserProfile";
    // 获取个人信息
    public static final String GET_USERPROFILE = "appUser/getUserProfile";
    // 推送消息绑定
    public static final String BINDING = "msgpush/user/binding.action";
    // 解绑
    public static final String UNBINDING = "msgpush/user/unbinding.action";
    //获取发货单列表
    public static final String GETSENDORDERLIST = "appOrder/getSendOrderList";
    //获取发货单详情
    public static final String GET_SENDORDER_INFO = "appOrder/getSendOrderInfo";
    //获取货物的物流配送信息
    public static final String GETLOGISTICSINFO = "appOrder/getLogisticsInfo";
    //获取新产品
    public static final String GETNEW_PRODUCTLIST = "center/productV2/getNewProductList.action";
    //获取热销产品
    public static final String GETHOT_PRODUCTLIST = "center/productV2/getHotProductList.action";

    // 版本更新
    public static final String VERSION_UPDATE = "appUser/versionUpdate";

    //**************************************撮合询价**********************************
    // 求购列表
    public static final String GET_MATCHMAKING_LIST = "appTrade/getMatchmakingList";
    // 求购详情
    public static final String GETMATCH_MAKING_INFO = "appTrade/getMatchmakingInfo";
    // 团购列表
    public static final String GET_GROUP_BUYLIST = "appTrade/getGroupBuyList";
    // 团购详情
    public static final String GET_GROUP_BUYINFO = "appTrade/getGroupBuyInfo";
    // 竞拍列表
    public static final String GET_BIDDINGLIST = "appTrade/getBiddingList";
    // 竞拍详情
    public static final String GET_BIDDING_INFO = "appTrade/getBiddingInfo";
    // 委托列表
    public static final String GET_ENTRUST_LIST = "appTrade/getDelegationList";

    //******************************************购物车等等*************************************
    // 订单列表
    public static final String GET_ORDERLIST = "appOrder/getOrderList";
    // 订单详情
    public static final String GET_ORDERINFO = "appOrder/getOrderInfo";
    // 评论内容列表
    public static final String GET_EVALUATE = "appOrder/getEvaluate";
    // 加入购物车
    public static final String ADD_SHOPPING_CARD = "portal/cargoodV2/insert.action";
    // 加入购物车后立即购买（提交订单）
    public static final String BUY_NOW = "portal/cargoodV2/buyNow.action";

    // 字典
    public static final String GET_DKEY = "dictionary/fetchListByParentDkey.action";

}
