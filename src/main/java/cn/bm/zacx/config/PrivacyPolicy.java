package cn.bm.zacx.config;

/**
 * Holds the privacy policy text and some app-wide state as public static, non-final members. One
 * copy is shared by the whole process, so any reassignment is seen by every later reader. This
 * class only sets initial values. policyText is joined from literals alone, so the compiler builds
 * it as a single string. Its paragraphs are split with "\n", and many lines end in U+00A0, which
 * neither trim() nor strip() removes.
 */
public class PrivacyPolicy {
    /**
     * The installed version name, sent as header_version, and the user's real name; both are set
     * from outside.
     */
    public static String appVersion = "";
    public static String realName = "";

    /**
     * The start and end city names of the route being searched, set from outside.
     */
    public static String startCityName = "";
    public static String endCityName = "";

    /**
     * The status bar height, written by BaseActivity and read nowhere.
     */
    public static int statusBarHeight = 0;

    /**
     * The wallet balance, written on login and profile loads and read nowhere.
     */
    public static double walletBalance = 0.0;

    /**
     * 隐私政策正文
     */
    public static String policyText = "示例通隐私政策适用于示例企业提供的适用于硬件终端的产品和服务（包括但不限于网站、应用程序、API/SDK及后台操作系统），以及包含上述产品和服务的硬件终端。\n"
            + "\n"
            + "示例通尊重并保护所有使用服务用户的个人隐私权。本隐私政策旨在帮您了解我们会收集哪些数据、为什么收集这些数据、会利用这些数据去做什么，以及我们会如何保护这些数据。\n"
            + "示例通会按照本隐私权政策的规定使用和披露您的个人信息。示例通将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，示例通不会将上述个人信息对外披露或向第三方提供。示例通将不时更新本隐私权政策。 \n"
            + "当您开始下载、访问或使用示例通产品或服务，即视为您已经同意本隐私政策并醒来我们对您的信息的处理方式。本隐私权政策属于示例通服务使用协议不可分割的一部分。\u00a0\n"
            + "\n"
            + "隐私策略内容基本包含但不限于：\n"
            + "1、信息的适用范围、内容；\n"
            + "2、信息的适用；\n"
            + "3、信息的用途；\n"
            + "4、信息的共享；\n"
            + "5、信息的保存期限；\n"
            + "6、信息的安全及保护措施；\n"
            + "7、第三方安全性责任申明；\n"
            + "8、信息安全、信息披露等其他相关约定。\n"
            + "\n"
            + "\n"
            + "\n"
            + "\n"
            + "\n"
            + "\n"
            + "1. 适用范围\u00a0\n"
            + "\n"
            + "a) 在您注册示例通帐号时，您根据示例通要求提供的个人注册信息；\u00a0\n"
            + "\n"
            + "b) 在您使用示例通 App 网络服务，或访问示例通平台网页时，示例通自动接收并记录的您的浏览器和计算机上的信息，包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据；\u00a0\n"
            + "\n"
            + "c) 示例通通过合法途径从商业伙伴处取得的用户个人数据。\u00a0\n"
            + "\n"
            + "您了解并同意，以下信息不适用本隐私权政策：\u00a0\n"
            + "\n"
            + "a) 您在使用示例通平台提供的搜索服务时输入的关键字信息；\u00a0\n"
            + "\n"
            + "b) 示例通收集到的您在示例通发布的有关信息数据，包括但不限于参与活动、成交信息及评价详情；\u00a0\n"
            + "\n"
            + "c) 违反法律规定或违反示例通规则行为及示例通已对您采取的措施。\u00a0\n"
            + "\n"
            + "2. 信息使用\u00a0\n"
            + "\n"
            + "a) 示例通不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，或该第三方和示例通（含示例通关联公司）单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。\u00a0\n"
            + "\n"
            + "b) 示例通亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何示例通平台用户如从事上述活动，一经发现，示例通有权立即终止与该用户的服务协议。\u00a0\n"
            + "\n"
            + "c) 为服务用户的目的，示例通可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，或者与示例通合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）。\u00a0\n"
            + "\n"
            + "3. 信息披露\u00a0\n"
            + "\n"
            + "在如下情况下，示例通将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：\u00a0\n"
            + "\n"
            + "a) 经您事先同意，向第三方披露；\u00a0\n"
            + "\n"
            + "b) 为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；\u00a0\n"
            + "\n"
            + "c) 根据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n"
            + "\n"
            + "d) 如您出现违反中国有关法律、法规或者示例通服务协议或相关规则的情况，需要向第三方披露；\u00a0\u00a0\n"
            + "\n"
            + "e) 如您是适格的知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷；\n"
            + "\n"
            + "f) 在示例通平台上创建的某一交易中，如交易任何一方履行或部分履行了交易义务并提出信息披露请求的，示例通有权决定向该用户提供其交易对方的联络方式等必要信息，以促成交易的完成或纠纷的解决。\u00a0\u00a0\n"
            + "\n"
            + "g) 其它示例通根据法律、法规或者网站政策认为合适的披露。\u00a0\u00a0\n"
            + "\n"
            + "4. 信息存储和交换\u00a0\u00a0\n"
            + "\n"
            + "示例通收集的有关您的信息和资料将保存在示例通及（或）其关联公司的服务器上，这些信息和资料可能传送至您所在国家、地区或示例通收集信息和资料所在地的境外并在境外被访问、存储和展示。\u00a0\n"
            + "\n"
            + "5. Cookie的使用\u00a0\n"
            + "\n"
            + "a) 在您未拒绝接受cookies的情况下，示例通 App 会在您的计算机上设定或取用cookies\n"
            + "\n"
            + "，以便您能登录或使用依赖于cookies的示例通 App 平台服务或功能。示例通 App 使用cookies可为您提供更加周到的个性化服务，包括推广服务。\u00a0 b) 您有权选择接受或拒绝接受cookies。您可以通过修改浏览器设置的方式拒绝接受cookies。但如果您选择拒绝接受cookies，则您可能无法登录或使用依赖于cookies的示例通 App 网络服务或功能。\u00a0\n"
            + "\n"
            + "c) 通过示例通 App 所设cookies所取得的有关信息，将适用本政策。\u00a0\u00a0\n"
            + "\n"
            + "6. 信息安全\u00a0\u00a0\n"
            + "\n"
            + "a) 示例通 App 帐号均有安全保护功能，请妥善保管您的用户名及密码信息。示例通 App 将通过对用户密码进行加密等安全措施确保您的信息不丢失，不被滥用和变造。尽管有前述安全措施，但同时也请您注意在信息网络上不存在“完善的安全措施”。\u00a0\u00a0\n"
            + "\n"
            + "b) 在使用示例通 App 网络服务进行网上交易时，您不可避免的要向交易对方或潜在的交易对方披露自己的个人信息，如联络方式或者邮政地址。请您妥善保护自己的个人信息，仅在必要的情形下向他人提供。如您发现自己的个人信息泄密，尤其是示例通 App 用户名及密码发生泄露，请您立即联络示例通 App 客服，以便示例通 App 采取相应措施。\n"
            + "\n"
            + "\n"
            + "2019年10月12日 版本\n"
            + "如您使用示例通APP，即在下载安装并同意此协议内容后即刻生效。\n"
            + "感谢您对示例通的支持，我们会不定期完善并保障您的合法权益。";
}
