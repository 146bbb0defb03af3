package com.syvotix.foreignteacher.base;

/**
 * Contract a presenter reports to. type identifies which request a result belongs to.
 */
public interface IView {

        /**
         * 隐藏加载loadding动画
         */
        void hideProgress();
        /**
         * Counterpart of hideProgress.
         */
        void showProgress();
        /**
         * 请求成功数据
         *
         * @param type 请求类型
         * @param o    数据模型
         */
        void onSucceed(int type, Object o);

        /**
         * 请求失败
         *
         * @param type
         * @param errorMsg
         */
        void onFail(int type, Object errorMsg);

        /**
         * 请求错误
         *
         * @param code
         * @param errorMsg
         */
        void onErr(int code, Object errorMsg);

}
