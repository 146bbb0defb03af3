/*
 * Builds the fixed catalogue of ten English reading lessons shown by the reading list screen. Each
 * entry pairs a Chinese and an English title with an age band, a Chinese description, a raw video
 * resource, a drawable cover and a reading asset name. The presenter keeps no lesson state: each
 * call to getEnglsitData builds new beans in a new list, so a caller can change the result without
 * affecting later calls. The order of the list sets the position index that the list screen passes
 * to the detail screen.
 */
package com.syvotix.foreignteacher.index.home.reading;

import com.syvotix.foreignteacher.R;
import com.syvotix.foreignteacher.base.BasePresenter;
import com.syvotix.foreignteacher.base.IView;
import com.syvotix.foreignteacher.bean.EnglsitTestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic over the view type so it can be built with any IView; nothing in this class calls the
 * view.
 */
public class EnglishTestListPresenter<V extends IView> extends BasePresenter<V> {


    public EnglishTestListPresenter(V iView) {
        // Hands the view straight to the BasePresenter constructor; this class adds no fields of
        // its own.
        super(iView);
    }


    /*
   假数据
    */
    public List<EnglsitTestBean> getEnglsitData() {

        // Entries are appended in display order, so the first block becomes index 0 and the last
        // becomes index 9.
        List<EnglsitTestBean> testBeanList = new ArrayList<>();
        EnglsitTestBean testBean = new EnglsitTestBean();
        testBean.setEnTitle("On the Phone");
        testBean.setAge("8-10岁");
        testBean.setTitle("打电话");
        testBean.setDes("克丽丝兴奋地打电话邀请她的玩伴吉赛尔到家里来玩。怎料第一通电话并不是吉赛尔接的，克丽丝还能成功请小伙伴来家里愉快地玩耍吗？");
        // The video, cover and asset suffixes follow the entry's index plus one. For example,
        // index 0 uses english_test1 and readHtml1, and index 9 uses english_test10 and
        // readHtml10.
        testBean.setVideoRes(R.raw.english_test1);
        testBean.setRes(R.drawable.english_test1);
        testBean.setHtmlsAssest("readHtml1");
        testBeanList.add(testBean);

        // A new bean is needed before each block because the list holds the reference that was
        // added. Calling the setters on the previous object would overwrite the entry already in
        // the list.
        testBean = new EnglsitTestBean();
        testBean.setTitle("请问最近的文具店在哪儿?");
        testBean.setEnTitle("Where is the nearest stationery shop");
        testBean.setAge("6-10岁");
        testBean.setDes("克丽丝记得家里附近有一家文具店，可是走呀走，还是没找到。这不，小姐妹吉赛尔已经累得坐在路边的椅子上，情急之下，克丽丝只好鼓起勇气问问路人。");
        testBean.setVideoRes(R.raw.english_test2);
        testBean.setRes(R.drawable.english_test2);
        testBean.setHtmlsAssest("readHtml2");
        testBeanList.add(testBean);

        testBean = new EnglsitTestBean();
        testBean.setTitle("怎么去克丽丝的家?");
        testBean.setEnTitle("How to get to Chris’s home?");
        testBean.setAge("6-8岁");
        testBean.setDes("6岁的吉赛尔很想去迪士尼，可是爸爸妈妈都没空，是不是代表去不了呢？看看机智的吉赛尔怎么实现她的愿望，期间还可以pick up一些实用的乘车句式哦。");
        testBean.setVideoRes(R.raw.english_test3);
        testBean.setRes(R.drawable.english_test3);
        testBean.setHtmlsAssest("readHtml3");
        testBeanList.add(testBean);

        testBean = new EnglsitTestBean();
        testBean.setTitle("把胡萝卜全吃掉");
        testBean.setEnTitle("Eat up the carrots");
        testBean.setDes("挑食是不少宝宝都存在的问题。比如，吉赛尔就很不喜欢胡萝卜，不过吉赛尔的妈妈不担心，因为她想到了一个好法子。");
        testBean.setAge("6-8岁");
        testBean.setVideoRes(R.raw.english_test4);
        testBean.setRes(R.drawable.english_test4);
        testBean.setHtmlsAssest("readHtml4");
        testBeanList.add(testBean);

        testBean = new EnglsitTestBean();
        testBean.setTitle("你想买点什么？");
        testBean.setEnTitle("What do you want to buy?");
        testBean.setDes("儿童节即将到来，克丽丝和吉赛尔在讨论买什么礼物给自己。");
        testBean.setAge("8-10岁");
        testBean.setVideoRes(R.raw.english_test5);
        testBean.setRes(R.drawable.english_test5);
        testBean.setHtmlsAssest("readHtml5");
        testBeanList.add(testBean);

        testBean = new EnglsitTestBean();
        testBean.setTitle("超市购物");
        testBean.setEnTitle("Go to the Supermarket");
        testBean.setDes("下午四点半，妈妈阿曼达来接吉赛尔回家。开车回去的路上，阿曼达和吉赛尔去了一趟超市。");
        testBean.setAge("9-11岁");
        testBean.setVideoRes(R.raw.english_test6);
        testBean.setRes(R.drawable.english_test6);
        testBean.setHtmlsAssest("readHtml6");
        testBeanList.add(testBean);

        testBean = new EnglsitTestBean();
        testBean.setTitle("参观世界之窗");
        testBean.setEnTitle("Visit Windows of the World ");
        testBean.setDes("吉赛尔的小堂哥阿道夫随父母来中国探望吉赛尔一家，顺便度暑假。他们正好去深圳世界之窗欣赏欣赏美景。");
        testBean.setAge("8-10岁");
        testBean.setVideoRes(R.raw.english_test7);
        testBean.setRes(R.drawable.english_test7);
        testBean.setHtmlsAssest("readHtml7");
        testBeanList.add(testBean);

        testBean = new EnglsitTestBean();
        testBean.setTitle("很高兴认识你");
        testBean.setEnTitle("Nice to meet you ");
        testBean.setDes("吉赛尔很喜欢小堂哥阿道夫，她觉得克丽丝也会很喜欢，所以就介绍给小姐妹克丽丝认识。 快来学学初次见面的沟通句式吧。");
        testBean.setAge("6-8岁");
        testBean.setVideoRes(R.raw.english_test8);
        testBean.setRes(R.drawable.english_test8);
        testBean.setHtmlsAssest("readHtml8");
        testBeanList.add(testBean);

        testBean = new EnglsitTestBean();
        testBean.setTitle("水果");
        testBean.setEnTitle("Fruit ");
        testBean.setDes("香蕉、苹果、草莓、橙子等等，你认识这些水果吗？你又喜欢这些水果吗？今天我们就来会一会水果。");
        testBean.setAge("3-4岁");
        testBean.setVideoRes(R.raw.english_test9);
        testBean.setRes(R.drawable.english_test9);
        testBean.setHtmlsAssest("readHtml9");
        testBeanList.add(testBean);

        testBean = new EnglsitTestBean();
        testBean.setTitle("动物 ");
        testBean.setEnTitle("Animal  ");
        testBean.setDes("大人的世界我不懂，但是我知道动物的世界哦。今天让我带你领略一下动物界的奥秘吧。");
        testBean.setAge("5-6岁");
        testBean.setVideoRes(R.raw.english_test10);
        testBean.setRes(R.drawable.english_test10);
        testBean.setHtmlsAssest("readHtml10");
        testBeanList.add(testBean);
        // The concrete ArrayList matters because the list screen casts this result to Serializable
        // when it puts it into an Intent, and ArrayList supports that.
        return testBeanList;

    }

}
