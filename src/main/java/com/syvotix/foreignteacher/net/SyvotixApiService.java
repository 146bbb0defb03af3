/*
 * Declares the client's HTTP contract for Retrofit, which generates the implementation, so no
 * request logic lives here. Two groups of calls exist. The first group targets one handler path
 * relative to the base URL, carrying parameters in the query string, a raw body or multipart
 * parts. The second group targets `/api/...` paths, mostly as form posts that decode into
 * `BaseBean<T>`, with a few multipart uploads. Each call returns a cold `Observable`, so no
 * request is sent until something subscribes. The shared state (base URL, HTTP client, converters,
 * call adapter) lives in the `Retrofit` instance that builds this interface, not in this file.
 */
package com.syvotix.foreignteacher.net;

import com.syvotix.foreignteacher.bean.BaseResponse;
import com.syvotix.foreignteacher.bean.OM_CheckAction;
import com.syvotix.foreignteacher.bean.token_version.AddSignUp_New;
import com.syvotix.foreignteacher.bean.token_version.AppComment_ABVisit;
import com.syvotix.foreignteacher.bean.token_version.BaseBean;
import com.syvotix.foreignteacher.bean.token_version.BookLessonIndex;
import com.syvotix.foreignteacher.bean.token_version.ChangeParentInfo;
import com.syvotix.foreignteacher.bean.token_version.Child_ChangeBabyUserInfo;
import com.syvotix.foreignteacher.bean.token_version.Child_GetChildIndex;
import com.syvotix.foreignteacher.bean.token_version.Child_GetChildIndexByTestUser;
import com.syvotix.foreignteacher.bean.token_version.Child_GetChildInfo;
import com.syvotix.foreignteacher.bean.token_version.Child_GetTutorByOrder_Item;
import com.syvotix.foreignteacher.bean.token_version.Child_GetUserTagsList;
import com.syvotix.foreignteacher.bean.token_version.Child_TimeSquareList;
import com.syvotix.foreignteacher.bean.token_version.Child_UserInfoCheck;
import com.syvotix.foreignteacher.bean.token_version.Child_UserLogin;
import com.syvotix.foreignteacher.bean.token_version.Child_UserRegister;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_GetAllVideoQuestionList;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_GetLetterByLID;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_GetLetterList;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_GetLetterPracticeList;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_GetParentChildQuestionList;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_GetShareLink;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_GetSleepQuestionList;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_WordList;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_WordMemoryForCard;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_WordMemoryForTurn;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_WordRecognitionForCard;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_WordRecognitionForColor;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_WordTypeInfo;
import com.syvotix.foreignteacher.bean.token_version.Child_V2_WordTypeList;
import com.syvotix.foreignteacher.bean.token_version.EndLearned;
import com.syvotix.foreignteacher.bean.token_version.GetAllChildEnglishTeacher;
import com.syvotix.foreignteacher.bean.token_version.GetCategoryByID;
import com.syvotix.foreignteacher.bean.token_version.GetCategoryList;
import com.syvotix.foreignteacher.bean.token_version.GetCourseList;
import com.syvotix.foreignteacher.bean.token_version.GetIntoClassroom_New;
import com.syvotix.foreignteacher.bean.token_version.GetMyCourseList;
import com.syvotix.foreignteacher.bean.token_version.GetMyTextbookList;
import com.syvotix.foreignteacher.bean.token_version.GetOpenClassListByChildEnglish_New;
import com.syvotix.foreignteacher.bean.token_version.GetQuestionByQID;
import com.syvotix.foreignteacher.bean.token_version.GetStudentReservation;
import com.syvotix.foreignteacher.bean.token_version.GetVideoQuestionList;
import com.syvotix.foreignteacher.bean.token_version.GetVipUserPriView;
import com.syvotix.foreignteacher.bean.token_version.GetVipUserReView;
import com.syvotix.foreignteacher.bean.token_version.GetVoiceQuestionList;
import com.syvotix.foreignteacher.bean.token_version.PrimarySchool_GetSMSCode;
import com.syvotix.foreignteacher.bean.token_version.PrimarySchool_Step1_GetTutorAvilibelDate_Item;
import com.syvotix.foreignteacher.bean.token_version.PrimarySchool_Step2_GetTutorAvilibelDuration_Item;
import com.syvotix.foreignteacher.bean.token_version.PrimarySchool_Step3_GetClassTools_Item;
import com.syvotix.foreignteacher.bean.token_version.PrimarySchool_Step4_BookClass;
import com.syvotix.foreignteacher.bean.token_version.SendSmsMessageCode;
import com.syvotix.foreignteacher.bean.token_version.TimeRecordList;
import com.syvotix.foreignteacher.bean.token_version.UserInfoCheck;
import com.syvotix.foreignteacher.bean.token_version.Version_CheckNewVersionByNum;
import com.syvotix.foreignteacher.bean.token_version.Vest6_GetVideoQuestionList;
import com.syvotix.foreignteacher.bean.token_version.Vest_MobileCodeLogin;
import com.syvotix.foreignteacher.bean.token_version.Vest_MyPersonalData;
import com.syvotix.foreignteacher.bean.token_version.Vest_NewForgetCode;
import com.syvotix.foreignteacher.bean.token_version.Vest_PhoneRegister;
import com.syvotix.foreignteacher.bean.token_version.Vest_VerificationCodeLogin;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface SyvotixApiService {

    @POST("ECI/ChildEnglish/ChildEnglish_Base.ashx")
    Observable<BaseResponse> post(@QueryMap Map<String, String> queryMap);


    /**
     * The caller's `RequestBody` is written unchanged, so its own media type becomes the request's
     * `Content-Type`. Nothing is added to the query string. The call hits the same handler path as
     * `post`, so only the body distinguishes the two requests. The reply is returned as a raw
     * `ResponseBody` with no converter applied. The subscriber is responsible for reading and
     * closing it, or the underlying connection is not released back to the pool.
     */
    @POST("ECI/ChildEnglish/ChildEnglish_Base.ashx")
    Observable<ResponseBody> json(@Body RequestBody requestBody);
    
    @POST
    @Multipart
    Observable<ResponseBody> postFiles(@Url String url, @QueryMap Map<String, String> maps, @PartMap Map<String,
            RequestBody> requestBodyMap);
    
    @POST("ECI/ChildEnglish/ChildEnglish_Base.ashx")
    @Multipart
    Observable<ResponseBody> postFiles( @QueryMap Map<String, String> maps, @PartMap Map<String,
            RequestBody> requestBodyMap);

    /**
     * 上传图片
     */
    @POST("ECI/ChildEnglish/ChildEnglish_Base.ashx")
    @Multipart
    Observable<ResponseBody> upLoadImage( @Part("image\"; filename=\"image.jpg") RequestBody part);

    /**
     * 上传文件
     */
    @POST("ECI/ChildEnglish/ChildEnglish_Base.ashx")
    @Multipart
    Observable<ResponseBody> uploadFiles(@QueryMap Map<String, String> queryMap, @Part List<MultipartBody.Part> files);
        
    /**
     * This variant has no query map, so every parameter the handler needs has to be packed into
     * the part map as its own part. For example, a text field would be a `RequestBody` built from
     * a plain string. Each entry becomes a `form-data` part named after its key. An empty map
     * yields a multipart body with no parts, which OkHttp refuses to build, so at least one entry
     * is required. A null map, key or value makes Retrofit throw `IllegalArgumentException`
     * instead of sending anything.
     */
    @POST("ECI/ChildEnglish/ChildEnglish_Base.ashx")
    @Multipart
    Observable<ResponseBody> uploadFiles( @PartMap Map<String, RequestBody> files);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);
    //==================API新方式请求接口=====================================

    //更新用户信息
    @Multipart
    @POST("/api/Vest/Vest_UpdateUserInfo")
    Observable<BaseBean<Object>> Vest_UpdateUserInfo(@Part List<MultipartBody.Part> files);

    //判断UID的类型
    @FormUrlEncoded
    @POST("/api/Common/GetCurrentUserUID")
    Observable<BaseBean<Integer>> GetCurrentUserUID(@FieldMap Map<String,String> queryMap);
    //更新App新版本
    @FormUrlEncoded
    @POST("/api/Version/Version_CheckNewVersionByNum")
    Observable<BaseBean<Version_CheckNewVersionByNum>> Version_CheckNewVersionByNum(@FieldMap Map<String,String> queryMap);
    //上传意见反馈
    @FormUrlEncoded
    @POST("/api/ChildEnglish/FeedBackInsert")
    Observable<BaseBean<Object>> FeedBackInsert(@FieldMap Map<String,String> queryMap);
    //获取教师详细数据
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_GetTutorByOrder")
    Observable<BaseBean<List<Child_GetTutorByOrder_Item>>> Child_GetTutorByOrder(@FieldMap Map<String,String> queryMap);
    //首页教师指导最新信息
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_GetChildIndex")
    Observable<BaseBean<Child_GetChildIndex>> Child_GetChildIndex(@FieldMap Map<String,String> queryMap);
    //体验首页教师指导信息
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_GetChildIndexByTestUser")
    Observable<BaseBean<Child_GetChildIndexByTestUser>> Child_GetChildIndexByTestUser(@FieldMap Map<String,String> queryMap);
    //获取更多老外老师
    @FormUrlEncoded
    @POST("/api/ChildEnglish/GetAllChildEnglishTeacher")
    Observable<BaseBean<GetAllChildEnglishTeacher>> GetAllChildEnglishTeacher(@FieldMap Map<String,String> queryMap);
    //获取老师空闲上课时间
    @FormUrlEncoded
    @POST("/api/PrimarySchool/PrimarySchool_Step1_GetTutorAvilibelDate")
    Observable<BaseBean<List<PrimarySchool_Step1_GetTutorAvilibelDate_Item>>> PrimarySchool_Step1_GetTutorAvilibelDate(@FieldMap Map<String,String> queryMap);
    //获取老师可用上课时段
    @FormUrlEncoded
    @POST("/api/PrimarySchool/PrimarySchool_Step2_GetTutorAvilibelDuration")
    Observable<BaseBean<List<PrimarySchool_Step2_GetTutorAvilibelDuration_Item>>> PrimarySchool_Step2_GetTutorAvilibelDuration(@FieldMap Map<String,String> queryMap);
    //获取上课工具
    @FormUrlEncoded
    @POST("/api/PrimarySchool/PrimarySchool_Step3_GetClassTools")
    Observable<BaseBean<List<PrimarySchool_Step3_GetClassTools_Item>>> PrimarySchool_Step3_GetClassTools(@FieldMap Map<String,String> queryMap);
    //添加上课时间接口
    @FormUrlEncoded
    @POST("/api/PrimarySchool/PrimarySchool_Step4_BookClass")
    Observable<BaseBean<PrimarySchool_Step4_BookClass>> PrimarySchool_Step4_BookClass(@FieldMap Map<String,String> queryMap);
    //获取短信验证码
    @FormUrlEncoded
    @POST("/api/PrimarySchool/PrimarySchool_GetSMSCode")
    Observable<BaseBean<PrimarySchool_GetSMSCode>> PrimarySchool_GetSMSCode(@FieldMap Map<String,String> queryMap);
    //修改宝宝信息
    @Multipart
    @POST("/api/ChildEnglish/Child_ChangeBabyUserInfo")
    Observable<BaseBean<Child_ChangeBabyUserInfo>> Child_ChangeBabyUserInfo(@QueryMap Map<String,String> queryMap,@Part List<MultipartBody.Part> files);

    //获取孩子信息
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_GetChildInfo")
    Observable<BaseBean<Child_GetChildInfo>> Child_GetChildInfo(@FieldMap Map<String,String> queryMap);
    //用户注册
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_UserRegister")
    Observable<BaseBean<Child_UserRegister>> Child_UserRegister(@FieldMap Map<String,String> queryMap);
    //获取所有标签
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_GetUserTagsList")
    Observable<BaseBean<Child_GetUserTagsList>> Child_GetUserTagsList(@FieldMap Map<String,String> queryMap);
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_TimeSquareList")
    Observable<BaseBean<Child_TimeSquareList>> Child_TimeSquareList(@FieldMap Map<String,String> queryMap);
    //用户登录
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_UserLogin")
    Observable<BaseBean<Child_UserLogin>> Child_UserLogin(@FieldMap Map<String,String> queryMap);
    //结束学习
    @Multipart
    @POST("/api/ChildEnglish/Child_V2_EndLearn")
    Observable<BaseBean<Object>> Child_V2_EndLearn(@Part List<MultipartBody.Part> files);

    //用户登陆其他信息查询
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_UserInfoCheck")
    Observable<BaseBean<Child_UserInfoCheck>> Child_UserInfoCheck(@FieldMap Map<String,String> queryMap);
    //修改宝宝标签
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_ChangeBabyTags")
    Observable<BaseBean<Object>> Child_ChangeBabyTags(@FieldMap Map<String,String> queryMap);
    /**
     * This is a form post whose reply type is `BaseBean<Object>`, so no typed payload is decoded.
     * The caller can only act on what `BaseBean` itself exposes, and whatever the payload holds
     * depends on the registered converter's default for `Object`. The same shape is used by the
     * other write-style calls here, such as `LikeModify` and `Child_ChangeBabyTags`. In contrast,
     * `OM_CheckAction` just below decodes its whole reply into its own type with no `BaseBean`
     * wrapper, so a change to the wrapper format would not reach it.
     */
    @FormUrlEncoded
    @POST("/api/ChildEnglish/UploadTimeSquare")
    Observable<BaseBean<Object>> UploadTimeSquare(@FieldMap Map<String,String> queryMap);

    //奖励活动检查
    @FormUrlEncoded
    @POST("/api/ChildEnglish/OM_CheckAction")
    Observable<OM_CheckAction> OM_CheckAction(@FieldMap Map<String,String> queryMap);

    //获取我的课程信息
    @FormUrlEncoded
    @POST("/api/ChildEnglish/GetMyCourseList")
    Observable<BaseBean<GetMyCourseList>> GetMyCourseList(@FieldMap Map<String,String> queryMap);
    //获取我的教材信息
    @FormUrlEncoded
    @POST("/api/ChildEnglish/GetMyTextbookList")
    Observable<BaseBean<GetMyTextbookList>> GetMyTextbookList(@FieldMap Map<String,String> queryMap);
    //注册登陆接口
    @FormUrlEncoded
    @POST("/api/Vest/Vest_PhoneRegister")
    Observable<BaseBean<Vest_PhoneRegister>> Vest_PhoneRegister(@FieldMap Map<String,String> queryMap);
    //获取视频问题列表
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Vest6_GetVideoQuestionList")
    Observable<BaseBean<Vest6_GetVideoQuestionList>> Vest6_GetVideoQuestionList(@FieldMap Map<String,String> queryMap);

    //手机验证码登录
    @FormUrlEncoded
    @POST("/api/Vest/Vest_MobileCodeLogin")
    Observable<BaseBean<Vest_MobileCodeLogin>> Vest_MobileCodeLogin(@FieldMap Map<String,String> queryMap);
    //获取视频问题列表
    @FormUrlEncoded
    @POST("/api/ChildEnglish/GetVideoQuestionList")
    Observable<BaseBean<GetVideoQuestionList>> GetVideoQuestionList(@FieldMap Map<String,String> queryMap);

    //新版获取发送短信验证码
    @FormUrlEncoded
    @POST("/api/Common/SendSmsMessageCode")
    Observable<BaseBean<SendSmsMessageCode>> SendSmsMessageCode(@FieldMap Map<String,String> queryMap);
    //获取原来的用户是否注册过
    @FormUrlEncoded
    @POST("/api/ChildEnglish/UserInfoCheck")
    Observable<BaseBean<UserInfoCheck>> UserInfoCheck(@FieldMap Map<String,String> queryMap);
    //用户上传学习信息
    @Multipart
    @POST("/api/ChildEnglish/UploadTimeRecord")
    Observable<ResponseBody> UploadTimeRecord(@QueryMap Map<String, String> queryMap,@Part List<MultipartBody.Part> files);
    //获取新版线上课程表信息
    @FormUrlEncoded
    @POST("/api/ChildEnglish/GetOpenClassListByChildEnglish")
    Observable<BaseBean<GetOpenClassListByChildEnglish_New>> GetOpenClassListByChildEnglish(@FieldMap Map<String,String> queryMap);

    //预约课程首页信息
    @FormUrlEncoded
    @POST("/api/ChildEnglish/BookLessonIndex")
    Observable<BaseBean<BookLessonIndex>> BookLessonIndex(@FieldMap Map<String,String> queryMap);
    //获取学生时间信息
    @FormUrlEncoded
    @POST("/api/ChildEnglish/TimeRecordList")
    Observable<BaseBean<TimeRecordList>> TimeRecordList(@FieldMap Map<String,String> queryMap);
    //点赞
    @FormUrlEncoded
    @POST("/api/ChildEnglish/LikeModify")
    Observable<BaseBean<Object>> LikeModify(@FieldMap Map<String,String> queryMap);

    //更新当前教材
    @FormUrlEncoded
    @POST("/api/ChildEnglish/UpdateCurrentTextBook")
    Observable<BaseBean<Object>> UpdateCurrentTextBook(@FieldMap Map<String,String> queryMap);
    //修改家长信息
    @Multipart
    @POST("/api/ChildEnglish/ChangeParentInfo")
    Observable<BaseBean<ChangeParentInfo>> ChangeParentInfo(@QueryMap Map<String,String> queryMap,@Part List<MultipartBody.Part> files);

    //取消课程
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_CancelCourse")
    Observable<BaseBean<Object>> Child_CancelCourse(@FieldMap Map<String,String> queryMap);
    //进入教室
    @FormUrlEncoded
    @POST("/api/KouYuXiu/GetIntoClassroom")
    Observable<BaseBean<GetIntoClassroom_New>> GetIntoClassroom(@FieldMap Map<String,String> queryMap);
    //开放式报课
    @FormUrlEncoded
    @POST("/api/KouYuXiu/AddSignUp")
    Observable<BaseBean<AddSignUp_New>> AddSignUp(@FieldMap Map<String,String> queryMap);
    //获取课程列表
    @FormUrlEncoded
    @POST("/api/ChildEnglish/GetCourseList")
    Observable<BaseBean<GetCourseList>> GetCourseList(@FieldMap Map<String,String> queryMap);
    //获取课程分类列表
    @FormUrlEncoded
    @POST("/api/ChildEnglish/GetCategoryList")
    Observable<BaseBean<GetCategoryList>> GetCategoryList(@FieldMap Map<String,String> queryMap);

    //根据分类id获取分类
    @FormUrlEncoded
    @POST("/api/ChildEnglish/GetCategoryByID")
    Observable<BaseBean<GetCategoryByID>> GetCategoryByID(@FieldMap Map<String,String> queryMap);
    //获取学生选课信息
    @FormUrlEncoded
    @POST("/api/ChildEnglish/GetStudentReservation")
    Observable<BaseBean<GetStudentReservation>> GetStudentReservation(@FieldMap Map<String,String> queryMap);
    //新版结束上课接口
    @Multipart
    @POST("/api/ChildEnglish/EndLearned")
    Observable<BaseBean<EndLearned>> EndLearned(@Part List<MultipartBody.Part> files);
    //AB版访问记录
    @FormUrlEncoded
    @POST("/api/Common/AppComment_ABVisit")
    Observable<BaseBean<AppComment_ABVisit>> AppComment_ABVisit(@FieldMap Map<String,String> queryMap);
    //添加或更新用户地址
    @FormUrlEncoded
    @POST("/api/KouYuXiu/AddOrUpdateUserAddress")
    Observable<BaseBean<Object>> AddOrUpdateUserAddress(@FieldMap Map<String,String> queryMap);
    //修改密码检查验证码正确性
    @FormUrlEncoded
    @POST("/api/ChildEnglish/CheckForgetPassCode")
    Observable<BaseBean<Object>> CheckForgetPassCode(@FieldMap Map<String,String> queryMap);
    //修改密码判读手机号是否注册过
    @FormUrlEncoded
    @POST("/api/ChildEnglish/ForgetPassWord")
    Observable<BaseBean<Object>> ForgetPassWord(@FieldMap Map<String,String> queryMap);
    //验证码登录
    @FormUrlEncoded
    @POST("/api/Vest/Vest_VerificationCodeLogin")
    Observable<BaseBean<Vest_VerificationCodeLogin>> Vest_VerificationCodeLogin(@FieldMap Map<String,String> queryMap);
    //获取新的验证码
    @FormUrlEncoded
    @POST("/api/Vest/Vest_NewForgetCode")
    Observable<BaseBean<Vest_NewForgetCode>> Vest_NewForgetCode(@FieldMap Map<String,String> queryMap);
    //获取亲子问题列表
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_V2_GetParentChildQuestionList")
    Observable<BaseBean<Child_V2_GetParentChildQuestionList>> Child_V2_GetParentChildQuestionList(@FieldMap Map<String,String> queryMap);

    //根据QID获取问题
    @FormUrlEncoded
    @POST("/api/ChildEnglish/GetQuestionByQID")
    Observable<BaseBean<GetQuestionByQID>> GetQuestionByQID(@FieldMap Map<String,String> queryMap);

    //获取全部视频问题列表
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_V2_GetAllVideoQuestionList")
    Observable<BaseBean<Child_V2_GetAllVideoQuestionList>> Child_V2_GetAllVideoQuestionList(@FieldMap Map<String,String> queryMap);

    //获取语音问题列表
    @FormUrlEncoded
    @POST("/api/ChildEnglish/GetVoiceQuestionList")
    Observable<BaseBean<GetVoiceQuestionList>> GetVoiceQuestionList(@FieldMap Map<String,String> queryMap);

    //获取个人资料
    @FormUrlEncoded
    @POST("/api/Vest/Vest_MyPersonalData")
    Observable<BaseBean<Vest_MyPersonalData>> Vest_MyPersonalDataNew(@FieldMap Map<String,String> queryMap);
    //获取睡前问题列表
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_V2_GetSleepQuestionList")
    Observable<BaseBean<Child_V2_GetSleepQuestionList>> Child_V2_GetSleepQuestionList(@FieldMap Map<String,String> queryMap);
    //获取字母练习列表
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_V2_GetLetterPracticeList")
    Observable<BaseBean<Child_V2_GetLetterPracticeList>> Child_V2_GetLetterPracticeList(@FieldMap Map<String,String> queryMap);
    //获取字母列表
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_V2_GetLetterList")
    Observable<BaseBean<Child_V2_GetLetterList>> Child_V2_GetLetterList(@FieldMap Map<String,String> queryMap);
    //根据LID获取字母
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_V2_GetLetterByLID")
    Observable<BaseBean<Child_V2_GetLetterByLID>> Child_V2_GetLetterByLID(@FieldMap Map<String,String> queryMap);
    /*
        单词认识
     */
    //单词分类
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_V2_WordTypeList")
    Observable<BaseBean<Child_V2_WordTypeList>> Child_V2_WordTypeList(@FieldMap Map<String,String> queryMap);
    //页面简介
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_V2_WordTypeInfo")
    Observable<BaseBean<Child_V2_WordTypeInfo>> Child_V2_WordTypeInfo(@FieldMap Map<String,String> queryMap);
    //学习单词表
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_V2_WordList")
    Observable<BaseBean<Child_V2_WordList>> Child_V2_WordList(@FieldMap Map<String,String> queryMap);
    //练习认识单词 卡片式
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_V2_WordRecognitionForCard")
    Observable<BaseBean<Child_V2_WordRecognitionForCard>> Child_V2_WordRecognitionForCard(@FieldMap Map<String,String> queryMap);
    //练习认识单词 色彩
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_V2_WordRecognitionForColor")
    Observable<BaseBean<Child_V2_WordRecognitionForColor>> Child_V2_WordRecognitionForColor(@FieldMap Map<String,String> queryMap);
    //练习记忆单词 翻转式
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_V2_WordMemoryForTurn")
    Observable<BaseBean<Child_V2_WordMemoryForTurn>> Child_V2_WordMemoryForTurn(@FieldMap Map<String,String> queryMap);
    //练习记忆单词 卡片式
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_V2_WordMemoryForCard")
    Observable<BaseBean<Child_V2_WordMemoryForCard>> Child_V2_WordMemoryForCard(@FieldMap Map<String,String> queryMap);
    //认识单词完成状态
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_V2_WordEndLearn")
    Observable<BaseBean<Object>> Child_V2_WordEndLearn(@FieldMap Map<String,String> queryMap);
    //开放式获取分享文字和链接
    @FormUrlEncoded
    @POST("/api/ChildEnglish/Child_V2_GetShareLink")
    Observable<BaseBean<Child_V2_GetShareLink>> Child_V2_GetShareLink(@FieldMap Map<String,String> queryMap);
    //获取VIP用户预习信息
    @FormUrlEncoded
    @POST("/api/ChildEnglish/GetVipUserPriView")
    Observable<BaseBean<GetVipUserPriView>> GetVipUserPriView(@FieldMap Map<String,String> queryMap);
    //结束VIP预习
    @Multipart
    @POST("/api/ChildEnglish/EndVipPriLearning")
    Observable<BaseBean<Object>> EndVipPriLearning(@QueryMap Map<String,String> queryMap,@Part List<MultipartBody.Part> files);
    //获取VIP用户复习信息
    @FormUrlEncoded
    @POST("/api/ChildEnglish/GetVipUserReView")
    Observable<BaseBean<GetVipUserReView>> GetVipUserReView(@FieldMap Map<String,String> queryMap);
    //开始VIP复习
    @FormUrlEncoded
    @POST("/api/ChildEnglish/StartVipReViewLearning")
    Observable<BaseBean<Object>> StartVipReViewLearning(@FieldMap Map<String,String> queryMap);
    //结束VIP复习
    @Multipart
    @POST("/api/ChildEnglish/EndVipReViewLearned")
    Observable<BaseBean<Object>> EndVipReViewLearned(@QueryMap Map<String,String> queryMap,@Part List<MultipartBody.Part> files);
}
