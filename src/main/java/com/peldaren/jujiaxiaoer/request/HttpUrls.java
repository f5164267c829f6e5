/*
 * Builds the HTTP addresses the app uses to reach its backend services. A single mutable base,
 * URL_SITE, is joined with a service prefix field and a fixed endpoint path each time a method
 * runs, so a later call to init changes what every base-using method returns from then on. The
 * prefix fields are public, static and not final, so reassigning one moves every endpoint built on
 * it. Some methods spell a service segment literally and are not moved by any prefix field.
 * Nothing is cached beyond these fields, and the endpoint methods take no arguments and do no
 * checks.
 */
package com.peldaren.jujiaxiaoer.request;

public class HttpUrls {
	/**
	 * Most endpoint methods read this base when they are called rather than capturing it once.
	 * Each path joined to it starts with a slash, so a base that itself ends in a slash yields a
	 * double slash before every path.
	 */
	public static String URL_SITE = "http://api-beta.example";
	// 发货宝外勤
	public static String FAHUOBAO = "/ms-fahuobao-order";
	// 系统通用服务
	public static String DICTIONARY = "/ms-dictionary";
	/**
	 * Prefix for the order-data service behind the appOrder, distribution, pic-dic and app/team
	 * paths. Some of those path names also appear under other prefixes, so this field is what
	 * decides which service answers.
	 */
	public static String ORDER_PREFIX = "/ms-fahuobao-order-data";
	public static String TURN_PREFIX = "/ms-order-turn";
	// 配送宝异常
	public static String EXCEPTION_PREFIX = "/ms-work-order";
	/**
	 * Prefix behind the workerUser, team, contacts and activityUser paths, along with one content
	 * path used by NEWS_RECOMMEND.
	 */
	public static String FAHUOBAO_APP = "/ms-fahuobao-app";
	/**
	 * The value goes into the path exactly as written. The exceptionQuery and commonException
	 * methods depend on it.
	 */
	public static String MS_COMMON_EXCETPION = "/ms-common-excetpion";
	public static String IM = "/ms-message-im"; // IM通信
	public static String MESSAGE = "/ms-message-api";
	public static String MS_CONTENT_DATA = "/ms-content-data"; // 咨询管理
	/**
	 * Holds the same text as FAHUOBAO. The bidding, FhbOrder, im and rob-order methods built on it
	 * therefore reach the same service as the FAHUOBAO methods today. Reassigning either field
	 * would split the two groups apart.
	 */
	public static String FAHUOBAO_TEMPORARY = "/ms-fahuobao-order";// 临时地址
	public static String USER_WALLET = "/ms-user-wallet"; // 小二钱包
	/**
	 * Only the three FhbOrderAbnormal methods read it: arbitration, revoke and node lookup.
	 */
	public static String FAHUOBAO_ABNORMAL = "/ms-fahuobao-order-abnormal"; // 异常管理
	/**
	 * Every method in the block at the end of the class joins this prefix with a path under /app.
	 */
	public static String IKEA_PREFIX = "/ms-order-ikea";
	/**
	 * Only MERGE_FIND_PAY_QR_CODE and MERGE_FIND_PAY_QUERY read this prefix.
	 */
	public static String MS_TERMINAL_COLLECTION = "/ms-terminal-collection";
	// 小二投诉
	public static String COMPLAINT = "/ms-order-quality-control";

	/**
	 * Stores the argument as the new base for all later calls; strings returned earlier keep the
	 * old base. The value is stored as given. With null, every concatenation starts with the text
	 * null. A trailing slash produces a double slash before each path. COURSE_UIL does not read
	 * the base, so this call never affects it.
	 */
	public static void init(String site) {
		URL_SITE = site;
	}
	/**
	 * Only ORDER_COST_SERVICE reads this prefix. The other orderData paths, REFUND_DETAILSNODE and
	 * ORDER_DETAILSNODE, go through MS_TERMINAL_ORDER instead.
	 */
	public static String MS_ORDER_DATA = "/ms-order-data";

	// 查询新版版本
	public static String COMPARE_VERSIONS() {
		// VERSION is declared further down, and this is fine. Static fields are assigned while the
		// class initializes, before any outside caller can run this method. The one exception
		// would be a static field initializer placed above VERSION that called this method: it
		// would see null and put the text null into the path.
		return URL_SITE + VERSION + "/version/getVersion";
	};

	/**
	 * Prefix for the user-info service. COMPARE_VERSIONS, REGISTER_AGRMENTS, BUSINESS_TYPE and
	 * BRANCH_SLIP read it.
	 */
	public static String VERSION = "/ms-user-info";

	public static String ORDER() {
		// Example: with the base unchanged, this returns the base followed by
		// /ms-fahuobao-order-data/appOrder/order. The appOrder methods on ORDER_PREFIX differ from
		// it only in the segment after appOrder.
		return URL_SITE + ORDER_PREFIX + "/appOrder/order";
	};

	// 发货单管理
	public static String ORDER_FINISH() {
		// Unlike the appOrder methods around it, this one goes through FAHUOBAO rather than
		// ORDER_PREFIX.
		return URL_SITE + FAHUOBAO + "/FhbOrder/completeList";
	};

	// 新增发货单
	public static String ORDER_DELIVERY() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/order-appOutBound";
	};

	// 仓库中分配投单员工
	public static String ORDER_DROPIN() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/order-pickUpGoods";
	};

	// 上门
	public static String ORDER_WAITSIGN() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/order-houseCall";
	};

	// 异常上报
	public static String ORDER_EXCEPTION() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/order-exception";
	};

	// 预约超时下拉原因
	public static String CAUSE() {
		// Changing DICTIONARY moves this lookup and the other DICTIONARY-based ones. ORDER_TITLE
		// and SERVER_RANGE_TYPE write the dictionary segment literally, so they stay where they
		// are.
		return URL_SITE + DICTIONARY + "/dictionaryInfoIndependent/appointTimeoutWhy";
	};

	// 搜索运单号
	public static String SEARCH_ORDER() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/search-no-phone";
	};

	// 查询全部物流信息
	public static String ORDER_INFO() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/appFinAllInfo";
	};

	// 附加费记录
	public static String ORDER_COST_SERVICE() {
		return URL_SITE + MS_ORDER_DATA + "/orderData/getOrderCostServiceByType";
	};

	// 保价
	public static String ADD_MONEY() {
		// MS_TERMINAL_ORDER is declared near the end of the class. It is read when this method
		// runs, so its position does not affect the result once the class is initialized.
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/save-appreciation-fee";
	};

	// 查询短信验证码
	public static String VERIFY_CODE() {
		// The verification service is written into the path here, so no prefix field moves it.
		// SEND_MESSGE_VERIFY, WALLET_SEND_SMS and CHANGEPHONE_SEND_SMS do the same.
		return URL_SITE + "/ms-verification/sms/get-verify-code";
	};

	// 校验单电话
	public static String CHECK_ORDERS() {
		// The /ms-terminal-wlb segment is literal here, as it is in JD_INFO and GET_JDID.
		return URL_SITE + "/ms-terminal-wlb/wlbTip/tmsCheck";
	};

	// 修改签到密码//安装面登录厨邦
	public static String UPDATE_VERIFY() {
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/update-verify";
	};

	// 查询是否有绑定过京东账号
	public static String JD_INFO() {
		return URL_SITE + "/ms-terminal-wlb/jdUser/JDUserEncryption";
	};

	// 通过京东账号获取账号唯一识别id
	public static String GET_JDID() {
		return URL_SITE + "/ms-terminal-wlb/jdCheck/JDCheckHX";
	};

	// 预约
	public static String ORDER_APPOINTMENT() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/appointappoint";
	};

	// 预约二次
	public static String ORDER_APPOINTMENTTWO() {
		// MODIFY_APPOINT_TIME sends the same final segment to MS_TERMINAL_ORDER. The two addresses
		// differ only in their service prefix.
		return URL_SITE + ORDER_PREFIX + "/appOrder/appointappointTwo";
	};

	// 预约记录
	public static String ORDER_APPOINTLIST() {
		// Builds exactly the same string as ORDER_RESERVATION. Editing the path in one method
		// leaves the other unchanged.
		return URL_SITE + ORDER_PREFIX + "/appOrder/appointListY";
	};

	// 按片区分配
	public static String ORDER_DISTRIBUTION() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/topieces-pieces";
	};

	// 待分配 新
	public static String ORDER_DISTRIBUTIONY() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/distribution-distributions-y";
	};

	// 取消换单
	public static String REVOKETURNORDER() {
		// TURN_PREFIX serves both /turn and /turnInfo paths. ORDER_REVOCATION_TURN reaches a
		// separate revoke path under the same prefix.
		return URL_SITE + TURN_PREFIX + "/turnInfo/revokeTurnOrder";
	};

	// 更改预约时间下拉
	public static String ORDER_TIMESLOTCONFIGURES() {
		// Built on FAHUOBAO_TEMPORARY, which currently holds the same value as FAHUOBAO, so it
		// reaches the same service as ORDER_FINISH.
		return URL_SITE + FAHUOBAO_TEMPORARY + "/FhbOrder/timeSlotConfigures";
	};

	// 订单状态下拉
	public static String QURE_ORDERSTATE() {
		// The returned value already contains a query string. A caller adding parameters must join
		// them with an ampersand, not a question mark. The path also has no service prefix before
		// /dictionary.
		return URL_SITE + "/dictionary/getSubDictListOfParentCode?code=DDZT";
	};

	// 订单来源下拉
	public static String QURE_ORDERSOURCE() {
		// Same form as QURE_ORDERSTATE; only the value of the code parameter differs.
		return URL_SITE + "/dictionary/getSubDictListOfParentCode?code=ORSE";
	};

	// 取运单类型
	public static String ORDER_TITLE() {
		// The dictionary segment is written out here instead of read from DICTIONARY.
		return URL_SITE + "/ms-dictionary/dictionaryInfoIndependent/businessType";
	};

	// 获取短信验证码
	public static String SEND_SMS() {
		// COMMON_USER is declared just below this method. The forward reference resolves when the
		// method runs.
		return URL_SITE + COMMON_USER + "/user/sendSms";
	};
	/**
	 * Prefix for the common-user service. It is read by SEND_SMS, LOGIN, the two password-reset
	 * methods, VERIFICATION_PSW, CHECK_IS_SET_PSW and USER_CHECK.
	 */
	public static String COMMON_USER = "/ms-common-user";

	// 登录
	public static String LOGIN() {
		return URL_SITE + COMMON_USER + "/user/login";
	};

	// 配送宝异常求救
	public static String LUNCH_EXCEPTION_DETAIL() {
		// EXCEPTION_PREFIX carries three path families: workFlowException, appWorkFlow and
		// workFlow.
		return URL_SITE + EXCEPTION_PREFIX + "/workFlowException/searchForm";
	};

	// 配送宝异常发布
	public static String EXCEPTION_STARTPROCESS() {
		return URL_SITE + EXCEPTION_PREFIX + "/workFlowException/startProcess";
	};

	// 配送宝获取维修价格
	public static String FIND_FIXPRICE() {
		// The fee service segment is literal here and in FIND_REPAIRLIST, so no prefix field moves
		// either one.
		return URL_SITE + "/ms-fee-abnormal/repairOut/findByPrice";
	};

	// 获取核单详细信息
	public static String GETORDERVERIFIY() {
		// This method and INSERTORDERVERIFIY share the verificationSheet path under
		// MS_TERMINAL_ORDER.
		return URL_SITE + MS_TERMINAL_ORDER + "/verificationSheet/getOrderVerifiy";
	};

	// 金额审核提交
	public static String INSERTORDERVERIFIY() {
		return URL_SITE + MS_TERMINAL_ORDER + "/verificationSheet/insertOrderVerifiyAbnormal";
	};

	// 获取维修报价列表
	public static String FIND_REPAIRLIST() {
		return URL_SITE + "/ms-fee-abnormal/repairOut/findbyRepairList";
	};

	// 获取异常信息
	public static String LUNCH_EXCEPTION() {
		// FA_HUO_BAO_COMPLAIN_REASON sends the same path to ORDER_PREFIX instead, so the two
		// methods reach different services.
		return URL_SITE + EXCEPTION_PREFIX + "/workFlowException/getExceptionTypeByOrderId";
	};

	// 异常明细
	public static String EXCEPTION_DETAIL() {
		return URL_SITE + EXCEPTION_PREFIX + "/appWorkFlow/getOrderDataExceptionInfo";
	};
	// 我提交的
	public static String EXCEPTION_MINE() {
		return URL_SITE + EXCEPTION_PREFIX + "/appWorkFlow/searchProcessByState";
	};
	// 待处理
	public static String EXCEPTION_PENDING() {
		return URL_SITE + EXCEPTION_PREFIX + "/appWorkFlow/searchTasksByState";
	};

	// 查询可转换网点列表
	public static String BRANCH() {
		// The name BRANCH here refers to the prefix field declared below, not to this method. Java
		// keeps field and method names apart, so BRANCH is the string and BRANCH() is this
		// address.
		return URL_SITE + BRANCH + "/branchUser/orderDistrbutions";
	};
	/**
	 * Only the BRANCH method reads this field.
	 */
	public static String BRANCH = "/ms-branch";

	// 一键分配
	public static String DISTRIBUTION_ONE() {
		return URL_SITE + ORDER_PREFIX + "/distribution/distributionOne";
	};

	// 配送宝预约
	public static String APPOINT_REDEOLOY_YT() {
		// Most /app/order-function paths in this class go through MS_TERMINAL_ORDER.
		// DOT_ORDER_LIST and DOT_ORDER_INFO are the exceptions; they use DOT.
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/appiont";
	}

	// 查询转单记录
	public static String TURN_LIST() {
		return URL_SITE + TURN_PREFIX + "/turn/findByList";
	};

	public static String TURN_LIST1() {
		// Differs from TURN_LIST only in its last segment, findByTurn instead of findByList.
		return URL_SITE + TURN_PREFIX + "/turn/findByTurn";
	};

	// 保存转单
	public static String SAVE_TURN() {
		return URL_SITE + TURN_PREFIX + "/turn/saveTurn";
	};

	public static String TURN_LISTINFOING() {
		// Unlike TURN_LIST and TURN_LIST1, this reads from the turnInfo path family.
		return URL_SITE + TURN_PREFIX + "/turnInfo/findTurnIngOrder";
	};

	// 上传图片
	public static String UPLOAD_PHOTO() {
		// Upload goes through a /zuul segment before the storage service, but DOWN_PHOTO does not.
		// The two addresses therefore differ by more than their last segment.
		return URL_SITE + "/zuul/ms-mongodb/file/photo/upload";
	};

	public static String DOWN_PHOTO() {
		return URL_SITE + "/ms-mongodb/file/download";
	}

	// 网点到货
	public static String ORDER_ARRIVE() {
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/arrive";
	};

	// 流通宝YT安装从表添加获取安装说明
	public static String ORDER_INSTALL_EXPLAINLIST() {
		return URL_SITE + DICTIONARY + "/dictionaryInfoIndependent/ikeaServiceInstruction";
	};

	// YT服务类型
	public static String ORDER_SEARCH_SERVICE_TYPE_LIST() {
		return URL_SITE + DICTIONARY + "/dictionaryInfoIndependent/zps-service-type-added";
	};

	// 流通宝YY--安装服务范围/查询所有辖区级别地址
	public static String ORDER_SEARCH_SERVICE_RANGE_LIST() {
		// Returns the same string as AREACODE_INFO_LIST. ADDRESS is declared directly below and is
		// read at call time.
		return URL_SITE + ADDRESS + "/address/findByParentNo";
	};
	/**
	 * The two findByParentNo methods and AREA_INFO_LIST read this prefix.
	 */
	public static String ADDRESS = "/ms-address";

	// 签到
	public static String ORDER_SIGN_VERIFY() {
		// Another MS_TERMINAL_ORDER order-function action; the service prefix comes from the field
		// declared near the end of the class.
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/sign-verify";
	}

	// 转单核单原因
	public static String ORDER_TURN_VERIFY() {
		// TURN_PREFIX again, under the turnInfo path family.
		return URL_SITE + TURN_PREFIX + "/turnInfo/turn-list";
	};

	// 预约记录
	public static String ORDER_RESERVATION() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/appointListY";
	};

	// 字典分类编码
	public static String ORDER_DICTIONARY_INFO() {
		// Under DICTIONARY but on the dictionary path rather than dictionaryInfoIndependent.
		return URL_SITE + DICTIONARY + "/dictionary/getDictionaryInfoLists";
	};

	// 注册
	public static String REGISTER() {
		// FAHUOBAO_APP serves the workerUser registration, profile and certification paths that
		// follow.
		return URL_SITE + FAHUOBAO_APP + "/workerUser/appRegister";
	};

	// 获取工人信息
	public static String WORKER_INFO() {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/getWorkerInfo";
	};

	// 查询注册协议
	public static String REGISTER_AGRMENT() {
		// MS_FAHUOBAO_USER is declared directly below, and this is the only method that reads it.
		return URL_SITE + MS_FAHUOBAO_USER + "/content/findContentInfoByTypeNoNotToken";
	};

	/**
	 * Read only by REGISTER_AGRMENT.
	 */
	public static String MS_FAHUOBAO_USER = "/ms-fahuobao-user";

	// 查询协议
	public static String REGISTER_AGRMENTS() {
		// Goes to the VERSION prefix with a user path, not to MS_FAHUOBAO_USER as REGISTER_AGRMENT
		// does.
		return URL_SITE + VERSION + "/user/get-base-info";
	};

	// 确认基本实名认证资料
	public static String CONFIRM_REAL_NAME() {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/submitCertification";
	};

	// 保存基本资料
	public static String SAVE_BASIC_DATA() {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/saveBasicData";
	};

	// 行政区域
	public static String AREACODE_INFO_LIST() {
		// Identical result to ORDER_SEARCH_SERVICE_RANGE_LIST.
		return URL_SITE + ADDRESS + "/address/findByParentNo";
	};

	// 服务类型
	public static String SERVER_TYPE() {
		// Goes through ORDER_PREFIX on the pic-dic path, not through DICTIONARY.
		return URL_SITE + ORDER_PREFIX + "/pic-dic/new-get-Djjywty-Type";
	}

	// 服务范围类型
	public static String SERVER_RANGE_TYPE() {
		// The dictionary segment is written out literally, as in ORDER_TITLE.
		return URL_SITE + "/ms-dictionary/dictionaryInfoIndependent/DJJFWLX";
	}

	// 发送短信验证码
	public static String SEND_MESSGE_VERIFY() {
		return URL_SITE + "/ms-verification/sms/sendMessgeVerifyAndroid";
	}

	/**
	 * 我的订单
	 */
	// 账目流水
	public static String ACCOUNT_FLOW() {
		// This method and ACCOUNT_FLOW_CLEARNIG_DIRECT are two appOrder clearing queries that
		// differ only in their last segment.
		return URL_SITE + ORDER_PREFIX + "/appOrder/findByClearingData";
	};

	public static String ACCOUNT_FLOW_CLEARNIG_DIRECT() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/findListClearnigDirect";
	};
	// 提单
	public static String CLAIMAND_COMPLETE_TASK() {
		// ABNORMAL_HANDLE sends the same final segment to MS_COMMON_EXCETPION under
		// commonException, so the two reach different services.
		return URL_SITE + EXCEPTION_PREFIX + "/workFlowException/claimAndCompleteTask";
	};

	// 回退
	public static String TRANSFER_ASSIGNEE() {
		// Uses the workFlow family, not workFlowException as the neighbouring exception methods
		// do.
		return URL_SITE + EXCEPTION_PREFIX + "/workFlow/transfer-assignee";
	};

	// 保存随访记录
	public static String SAVE_FOLLOW_UP() {
		// The follow-up service segment is literal here and in FOLLOW_UP_LIST.
		return URL_SITE + "/ms-follow-up/followUp/saveFollowUp";
	}

	// 查询随访记录
	public static String FOLLOW_UP_LIST() {
		return URL_SITE + "/ms-follow-up/followUp/getFollowUpList";
	}

	// 推送
	public static String ORDER_HELPER_MESSAGE() {
		// MESSAGE serves the message paths for find, delete, read, count, switches and push client
		// ids.
		return URL_SITE + MESSAGE + "/message/find-message";
	}

	// 删除小助手通知
	public static String ORDER_HELPER_MESSAGE_DELETE() {
		return URL_SITE + MESSAGE + "/message/deleteMessage";
	}

	// 告知单筛选条件查询
	public static String ORDER_SCREEN_DATA() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/app-code-value";
	}

	// 推送消息已读
	public static String ORDER_HELPER_MESSAGE_READ() {
		// PLATFORM_MESSAGE_READ and TEAM_READ_MSG return exactly the same string.
		return URL_SITE + MESSAGE + "/message/read";
	}

	// 小助手未读总数
	public static String ORDER_MESSAGE_UNREAD_TOTAL() {
		// TEAM_MSG_COUNT uses count-type under the same prefix, which is a separate path from this
		// one.
		return URL_SITE + MESSAGE + "/message/count";
	}

	// 消息开关
	public static String ORDER_MESSAGE_ONOFF() {
		return URL_SITE + MESSAGE + "/message/on-off";
	}

	// 合并收款获取二维码
	public static String MERGE_FIND_PAY_QR_CODE() {
		// This method and MERGE_FIND_PAY_QUERY are the only users of MS_TERMINAL_COLLECTION.
		return URL_SITE + MS_TERMINAL_COLLECTION + "/collection/collectionPay";
	}

	// 校验合并收款是否成功
	public static String MERGE_FIND_PAY_QUERY() {
		return URL_SITE + MS_TERMINAL_COLLECTION + "/collection/findCollectionPayBack";
	}

	// 更新个推id
	public static String UPDATE_USER_PUSH_CLIENTID() {
		return URL_SITE + MESSAGE + "/message/updateUserPushClientId";
	}

	/**
	 * 竞价
	 */
	public static String BIDDING() {
		// DOT_BIDDING sends the same quoted-price path to MS_TERMINAL_ORDER instead of
		// FAHUOBAO_TEMPORARY.
		return URL_SITE + FAHUOBAO_TEMPORARY + "/bidding/quoted-price";
	}

	// 抢单 改变运单状态
	public static String BIDDING_UPDATE_ORDER_STATE() {
		// MS_FAHUOBAO_JSON_VIEW is declared just below. DOT_BIDDING_UPDATE_ORDER_STATE sends a
		// bidding/collect path to MS_TERMINAL_ORDER instead.
		return URL_SITE + MS_FAHUOBAO_JSON_VIEW + "/collection/collect";
	}

	/**
	 * Read only by BIDDING_UPDATE_ORDER_STATE and SING_RULE.
	 */
	public static String MS_FAHUOBAO_JSON_VIEW = "/ms-fahuobao-json-view";

	// 小二钱包
	/**
	 * 支付密码验证手机验证
	 */
	public static String WALLET_VALIDATION() {
		return URL_SITE + USER_WALLET + "/wallet/wallet-validation";
	}

	/**
	 * 支付密码校验验证码
	 */
	public static String WALLET_CHECK_VALIDATION() {
		// VERIFICATION_PSW uses the same final segment under COMMON_USER; the prefix is what
		// separates the two.
		return URL_SITE + USER_WALLET + "/wallet/check-verification-code";
	}

	public static String RESET_WALLET_PASSWORD() {
		return URL_SITE + USER_WALLET + "/wallet/reset-password";
	}

	public static String WALLET_SEND_SMS() {
		// Identical string to CHANGEPHONE_SEND_SMS, with the verification service written
		// literally.
		return URL_SITE + "/ms-verification/sms/sendCode";
	}

	public static String CHANGEPHONE_SEND_SMS() {
		return URL_SITE + "/ms-verification/sms/sendCode";
	}

	public static String CHANGEPHONE_NEW_SEND_SMS() {
		// The change-phone steps other than the first SMS go to FAHUOBAO_APP under workerUser.
		return URL_SITE + FAHUOBAO_APP + "/workerUser/message-phone-new";
	}

	public static String CHANGEPHONE_OLD_VERTIFY() {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/check-verification-code-old";
	}

	public static String CHANGEPHONE_NEW_VERTIFY() {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/check-verification-code-new";
	}

	public static String CHANGEPHONE_IDCARD_CHECK() {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/check-verification-identity";
	}

	/**
	 * 钱包服务
	 */
	// 查询用户钱包卡片
	public static String WALLET_BANK_LIST() {
		return URL_SITE + USER_WALLET + "/wallet/walletBanksList";
	}

	// 银行卡类型列表
	public static String BANK_TYPE_LIST() {
		// The only bank-related method that uses DICTIONARY; the rest use USER_WALLET.
		return URL_SITE + DICTIONARY + "/dictionaryInfoIndependent/walletBankXiaoer";
	}

	// 添加银行卡
	public static String ADD_BAKN() {
		return URL_SITE + USER_WALLET + "/wallet/wallet-banks-add";
	}

	public static String SET_DEFAULT_BANK() {
		return URL_SITE + USER_WALLET + "/wallet/default-bank";
	}

	public static String DELETE_BANK() {
		return URL_SITE + USER_WALLET + "/wallet/wallet-banks-delete";
	}

	public static String PAY_PSD_VERIFICATION() {
		return URL_SITE + USER_WALLET + "/wallet/wallet-password-validation";
	}

	/**
	 * 查询自己的投诉
	 */
	public static String COMPLAINT_LIST() {
		return URL_SITE + COMPLAINT + "/complainPunish/complainPunishList";
	}

	/**
	 * 查询投诉详情
	 */
	public static String COMPLAINT_DETAILS() {
		// Uses the change-complain path under COMPLAINT, not complainPunish as the neighbouring
		// complaint methods do.
		return URL_SITE + COMPLAINT + "/change-complain/complain-detail";
	}

	/**
	 * 发起投诉
	 */
	public static String COMPLAINT_LAUNCH() {
		return URL_SITE + COMPLAINT + "/complainPunish/complainPunish";
	}

	/**
	 * 查询自己投诉的数量
	 */
	public static String COMPLAINT_LIST_COUNT() {
		return URL_SITE + COMPLAINT + "/complainPunish/getByComplainInfoCount";
	}

	/**
	 * 查询投诉原因类别
	 */
	public static String COMPLAINT_REASON_TYPE() {
		return URL_SITE + DICTIONARY + "/dictionaryInfoIndependent/complainReasonType";
	}

	/**
	 * 查询账单
	 */
	public static String BILL_LIST() {
		return URL_SITE + USER_WALLET + "/wallet/wallet-bill-running-log-list-app";
	}

	/**
	 * 查询账单详情
	 */
	public static String BILL_DETAILS() {
		return URL_SITE + USER_WALLET + "/wallet/trading-details";
	}

	/**
	 * 查询抢单列表
	 */
	public static String BIDDINMG_LIST() {
		// This method, BIDDINMG_COUNT and BIDDINMG_CANCEL share the bidding path under
		// FAHUOBAO_TEMPORARY. Their DOT_ counterparts use MS_TERMINAL_ORDER.
		return URL_SITE + FAHUOBAO_TEMPORARY + "/bidding/bidding-list";
	}

	/**
	 * 查询抢单状态数量
	 */
	public static String BIDDINMG_COUNT() {
		return URL_SITE + FAHUOBAO_TEMPORARY + "/bidding/bidding-count";
	}

	/**
	 * 取消竟价
	 */
	public static String BIDDINMG_CANCEL() {
		return URL_SITE + FAHUOBAO_TEMPORARY + "/bidding/cancel-bidding";
	}

	/**
	 * 查询钱包首页信息
	 */
	public static String WALLET_HOME() {
		return URL_SITE + USER_WALLET + "/wallet/home-page";
	}

	/**
	 * 提现
	 */
	public static String WITHDRAWALS() {
		return URL_SITE + USER_WALLET + "/wallet/withdrawal";
	}

	/**
	 * 查询竟价运单详情
	 */
	public static String BIDDINMG_ORDER_DETAILS() {
		return URL_SITE + FAHUOBAO_TEMPORARY + "/FhbOrder/findFhbOrderParticularsApp";
	}

	/**
	 * 查询竟价公告详情
	 */
	public static String BIDDINMG_NOTICE_DETAILS() {
		return URL_SITE + FAHUOBAO_TEMPORARY + "/FhbOrder/get-message-window";
	}

	/**
	 * 业务类型查询
	 */
	public static String BUSINESS_TYPE() {
		// Reads VERSION, so it follows the user-info prefix rather than FAHUOBAO_APP.
		return URL_SITE + VERSION + "/user/showMyBusinessService";
	}

	/**
	 * 服务范围查询
	 */
	public static String SERVICE_SCOPE() {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/showMyArea";
	}

	/**
	 * 配送宝运单数量查询
	 */
	public static String ORDER_MSG_COUNT() {
		// DOT_ORDER_MSG_COUNT counts through DOT on an appOrder path instead.
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/findOrderCount";
	}

	/**
	 * 待收款获取数据
	 */
	public static String TO_DO_RECEIVABLES() {
		// Goes through FAHUOBAO on the order-query path.
		return URL_SITE + FAHUOBAO + "/order-query/waiting-gathering";
	}

	/**
	 * 待收款催款
	 */
	public static String MERGE_RECEIVABLES_REMINDER() {
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/remindersCost";
	}

	/**
	 * 待收款催款详情查询
	 */
	public static String MERGE_RECEIVABLES_ORDER_DETAILS() {
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/findOrderRemindersDetails";
	}

	/**
	 * 申请外勤保异常
	 */
	public static String FA_HUO_BAO_ABNORMAL() {
		return URL_SITE + FAHUOBAO + "/fhbAbnormal/saveAbnormal";
	}
	/**
	 * 申请外勤保投诉原因
	 */
	public static String FA_HUO_BAO_COMPLAIN_REASON() {
		// Uses ORDER_PREFIX with the workFlowException path that LUNCH_EXCEPTION sends to
		// EXCEPTION_PREFIX.
		return URL_SITE + ORDER_PREFIX + "/workFlowException/getExceptionTypeByOrderId";
	}

	/**
	 * 订单售后列表查询
	 */
	public static String REFUND_LIST() {
		return URL_SITE + MS_TERMINAL_ORDER + "/draw-back/getAppRefundOrder";
	}
	/**
	 * 订单售后详情查询
	 */
	public static String REFUND_DETAILS() {
		return URL_SITE + MS_TERMINAL_ORDER + "/draw-back/getRefundDetail";
	}
	/**
	 * 订单节点查询
	 */
	public static String REFUND_DETAILSNODE() {
		return URL_SITE + MS_TERMINAL_ORDER + "/orderData/getOrderNodes";
	}
	/**
	 * 订单售后申请处理
	 */
	public static String REFUND_HANDLE() {
		// The refund list, detail and node lookups use MS_TERMINAL_ORDER, but this handling call
		// goes to FAHUOBAO.
		return URL_SITE + FAHUOBAO + "/merRefund/saveAuditOrderRefundRecord";
	}
	/**
	 * 异常求救列表数量查询
	 */
	public static String ABNORMAL_LIST_COUNT() {
		// The abnormal-rescue methods are split: queries and submit use MS_COMMON_EXCETPION, while
		// arbitration and revoke use FAHUOBAO_ABNORMAL.
		return URL_SITE + MS_COMMON_EXCETPION + "/exceptionQuery/count-abnormal-num";
	}
	/**
	 * 异常求救列表查询
	 */
	public static String ABNORMAL_LIST() {
		return URL_SITE + MS_COMMON_EXCETPION + "/exceptionQuery/getAppAbnormalList";
	}
	/**
	 * 外勤保异常申请仲裁
	 */
	public static String ABNORMAL_ARBITRATION() {
		return URL_SITE + FAHUOBAO_ABNORMAL + "/FhbOrderAbnormal/workerApplyArbitration";
	}
	/**
	 * 异常单详情查询
	 */
	public static String ABNORMAL_ORDER_DETAILS() {
		return URL_SITE + MS_COMMON_EXCETPION + "/exceptionQuery/get-app-abnormal-detail";
	}
	/**
	 * 异常求救提交
	 */
	public static String ABNORMAL_HANDLE() {
		return URL_SITE + MS_COMMON_EXCETPION + "/commonException/claimAndCompleteTask";
	}
	/**
	 * 异常求救撤销
	 */
	public static String ABNORMAL_REVOKE() {
		return URL_SITE + FAHUOBAO_ABNORMAL + "/FhbOrderAbnormal/backoutAbnormal";
	}
	/**
	 * 小二教程列表查询
	 */
	public static String COURSE_LIST() {
		return URL_SITE + FAHUOBAO + "/FhbTutorial/findAppFhbTutorial";
	}
	/**
	 * 签收规则公告查询
	 */
	public static String SING_RULE() {
		// Read through MS_FAHUOBAO_JSON_VIEW, the same prefix BIDDING_UPDATE_ORDER_STATE uses.
		return URL_SITE + MS_FAHUOBAO_JSON_VIEW + "/FhbOrder/findCodeByAnnouncement";
	}
	/**
	 * 预约失败原因
	 */
	public static String APPOINTMENT_FAIL_REASON() {
		return URL_SITE + DICTIONARY + "/dictionaryInfoIndependent/appointerror";
	}
	/**
	 * 配送宝预约失败
	 */
	public static String APPOINT_REDEOLOY_FAIL() {
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/appointError";
	}
	/**
	 * 服务承诺地区查询
	 */
	public static String SERVICE_PROMISE_MAP() {
		// DICTIONARY on the dictionary path, not dictionaryInfoIndependent.
		return URL_SITE + DICTIONARY + "/dictionary/woker-commitment";
	}
	/**
	 * 修改服务承诺地区查询
	 */
	public static String UPDATE_SERVICE_PROMISE() {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/saveServiceCommitment";
	}
	/**
	 * 上次用户基本信息
	 */
	public static String UPDATE_USER_INFO() {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/updateWorkInfo";
	}
	/**
	 * 配送宝车辆信息
	 */
	public static String VEHICLE_INFO_LIST () {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/selectBighomeCars";
	}
	/**
	 * 配送宝车辆类型
	 */
	public static String VEHICLE_TYPE_LIST () {
		return URL_SITE + DICTIONARY + "/dictionaryInfoIndependent/BIGHOMECARTYPE";
	}
	/**
	 * 服务承诺查询
	 */
	public static String SERVICE_PROMISE_DETAIL () {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/getCommitmentDetail";
	}
	/**
	 * 查询预计结算
	 */
	public static String EXPECT () {
		// The four settlement methods here all use USER_WALLET and differ only in their last
		// segment.
		return URL_SITE + USER_WALLET + "/wallet/get-preSettlement-aggregate-amount";
	}
	/**
	 * 查询历史结算
	 */
	public static String EXPECT_HISTORY () {
		return URL_SITE + USER_WALLET + "/wallet/get-history-aggregate-amount";
	}
	/**
	 * 待收款明细
	 */
	public static String EXPECT_LIST () {
		return URL_SITE + USER_WALLET + "/wallet/wallet-preSettlement-list";
	}
	/**
	 * 已收款明细
	 */
	public static String EXPECT_HISTORY_LIST () {
		return URL_SITE + USER_WALLET + "/wallet/get-history-order-income";
	}
	/**
	 * 异常申请仲裁前查询异常节点
	 */
	public static String ABNORMAL_NODE () {
		return URL_SITE + FAHUOBAO_ABNORMAL + "/FhbOrderAbnormal/findNodes";
	}
	/**
	 * 小二企业认证信息上传
	 */
	public static String CORPORATE_CERTIFICATION_COMMIT () {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/saveCompanyCredential";
	}
	/**
	 * 小二企业认证信息回显
	 */
	public static String CORPORATE_CERTIFICATION () {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/findCredentialInfo";
	}
	/**
	 * 配送宝厨邦单列表
	 */
	public static String DOT_ORDER_LIST () {
		// DOT is declared further down and read at call time.
		return URL_SITE + DOT + "/app/order-function/get-Order-list-new";
	}
	/**
	 * 配送宝厨邦单验证
	 */
	public static String DOT_ORDER_INFO_SIGNVERTIFY () {
		// Despite the DOT_ name, this method uses MS_TERMINAL_ORDER.
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/checkOrderService";
	}
	/**
	 * 配送宝厨邦单信息详情
	 */
	public static String DOT_ORDER_INFO () {
		// MERGE_ORDER_INFO sends the same order-function path to MS_TERMINAL_ORDER instead of DOT.
		return URL_SITE + DOT + "/app/order-function/get-order-details";
	}
	/**
	 * 配送宝厨邦单出库
	 */
	public static String DOT_DEPART() {
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/out-bound";
	}
	/**
	 * 配送宝厨邦单上门
	 */
	public static String DOT_DOOR() {
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/house-call";
	}
	/**
	 * 配送宝厨邦单签收
	 */
	public static String DOT_SIGN() {
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/sign";
	}
	/**
	 * 启动页广告
	 */
	public static String ADVERTISEMENT() {
		// The ad, banner, content and collection methods go through MS_CONTENT_DATA.
		return URL_SITE + MS_CONTENT_DATA + "/activity/getCurrentStartActivity";
	}
	/**
	 * 我的页面广告
	 */
	public static String MINE_ADVERTISEMENT() {
		return URL_SITE + MS_CONTENT_DATA + "/activity/findSuspension";
	}
	/**
	 * 钱包卡券广告
	 */
	public static String WALLET_ADVERTISEMENT() {
		return URL_SITE + MS_CONTENT_DATA + "/activity/findWalletBanner";
	}
	/**
	 * 首页轮播广告接口
	 */
	public static String BANNER() {
		return URL_SITE + MS_CONTENT_DATA + "/activity/getCurrentBannerActivity";
	}
	/**
	 * 我的邀请
	 */
	public static String MY_VIINTATION() {
		return URL_SITE + FAHUOBAO_APP + "/activityUser/getAllVisiteUsers";
	}
	/**
	 * 环信账号查询
	 */
	public static String EASE_INFO() {
		// IM serves the easemob and easemobUser paths.
		return URL_SITE + IM + "/easemob/query-id";
	}
	/**
	 * 接单小二查询群编号
	 */
	public static String OTHER_EASE_INFO() {
		// Goes through FAHUOBAO_TEMPORARY on an im path, not through IM.
		return URL_SITE + FAHUOBAO_TEMPORARY + "/im/query-create-group-order";
	}
	/**
	 * Read by DOT_ORDER_LIST, DOT_ORDER_INFO, DOT_ORDER_MSG_COUNT and the orderAbnormal methods.
	 * The other DOT_ methods use MS_TERMINAL_ORDER.
	 */
	public static String DOT = "/ms-warehouse-order";
	/**
	 * 配送宝厨邦单投单修改地址
	 */
	public static String UPDATE_DELIVERY_ADDRESS() {
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/editDeliveryAddress";
	}
	/**
	 * 配送宝厨邦单异常类型列表
	 */
	public static String DOT_EXCEPTION_TYPE_LIST() {
		return URL_SITE + DOT + "/orderAbnormal/getExceptionList";
	}
	/**
	 * 配送宝厨帮单异常求助
	 */
	public static String DOT_ABNORMAL() {
		return URL_SITE + DOT + "/orderAbnormal/startAbnormal";
	}
	/**
	 * 获取平台消息
	 */
	public static String PLATFORM_MESSAGE() {
		// Returns exactly the same string as TEAM_MSG_LIST.
		return URL_SITE + MESSAGE + "/message/find-message-type";
	}
	/**
	 * 获取平台消息详情
	 */
	public static String PLATFORM_MESSAGE_DETAILS() {
		return URL_SITE + MS_CONTENT_DATA + "/content/findContentInfo";
	}
	/**
	 * 平台消息已读
	 */
	public static String PLATFORM_MESSAGE_READ() {
		return URL_SITE + MESSAGE + "/message/read";
	}
	
	/**
	 * 配送宝厨帮单异常单
	 */
	public static String DOT_ABNORMAL_LIST() {
		return URL_SITE + DOT + "/orderAbnormal/getOrderExectionList";
	}
	/**
	 * 配送宝厨帮单异常单查询详情
	 */
	public static String DOT_ABNORMAL_DETAILS() {
		return URL_SITE + DOT + "/orderAbnormal/getAbnormalDetail";
	}
	/**
	 * 配送宝厨帮单发起数量
	 */
	public static String DOT_ABNORMAL_LAUNCH_COUNT() {
		return URL_SITE + DOT + "/orderAbnormal/getStartAbnormalNums";
	}
	/**
	 * 配送宝厨帮单数量
	 */
	public static String DOT_ORDER_MSG_COUNT() {
		return URL_SITE + DOT + "/appOrder/allCount";
	}
	/**
	 * 即时匹配小二获取聊天记录
	 */
	public static String EASE_CHAT_HISTORY() {
		return URL_SITE + IM + "/easemobUser/findChitchatByOrderNoList";
	}
	/**
	 * 创建团队
	 */
	public static String CREATE_TEAM() {
		// The team methods use FAHUOBAO_APP under team. Team messages go through MESSAGE instead.
		return URL_SITE + FAHUOBAO_APP + "/team/save-team";
	}
	/**
	 * 团队列表
	 */
	public static String TEAM_LIST() {
		return URL_SITE + FAHUOBAO_APP + "/team/query-manage-list";
	}
	/**
	 * 团队成员列表
	 */
	public static String TEAM_MEMBER_LIST() {
		return URL_SITE + FAHUOBAO_APP + "/team/query-member-list";
	}
	/**
	 * 创建团队检查
	 */
	public static String TEAM_CREATE_CHECK() {
		return URL_SITE + FAHUOBAO_APP + "/team/is-create-team";
	}
	/**
	 * 默认选中的业务类型
	 */
	public static String TEAM_TYPE() {
		return URL_SITE + FAHUOBAO_APP + "/team/default-team-type";
	}
	/**
	 * 业务类型列表
	 */
	public static String TEAM_TYPE_LIST() {
		return URL_SITE + FAHUOBAO_APP + "/team/query-team-type-list";
	}
	/**
	 * 配送宝是否注册
	 */
	public static String TEAM_IS_REGISTER() {
		// Goes through workerUser rather than team, even though it sits in the team group.
		return URL_SITE + FAHUOBAO_APP + "/workerUser/findWorkderInfoByUserPhoneCount";
	}
	/**
	 * 邀请小二加入团队
	 */
	public static String TEAM_INVITATION() {
		return URL_SITE + FAHUOBAO_APP + "/team/send-invitation";
	}
	/**
	 * 邀请团队小二、 加入团队数量获取
	 */
	public static String TEAM_MSG_COUNT() {
		return URL_SITE + MESSAGE + "/message/count-type";
	}
	/**
	 * 邀请团队小二、 加入团队消息列表
	 */
	public static String TEAM_MSG_LIST() {
		return URL_SITE + MESSAGE + "/message/find-message-type";
	}
	/**
	 * 团队是否已加入
	 */
	public static String TEAM_IS_JOIN() {
		return URL_SITE + FAHUOBAO_APP + "/team/is-member-exist";
	}
	/**
	 * 同意加入
	 */
	public static String TEAM_AGREE_JOIN() {
		return URL_SITE + FAHUOBAO_APP + "/team/save-member";
	}
	/**
	 * 已读邀请加入和团队邀请
	 */
	public static String TEAM_READ_MSG() {
		return URL_SITE + MESSAGE + "/message/read";
	}
	/**
	 * 配送宝服务范围覆盖
	 */
	public static String UPDATE_SERVICE_COVER() {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/update-service";
	}
	/**
	 * 添加好友
	 */
	public static String ADD_FRIEND() {
		// The contacts paths under FAHUOBAO_APP cover friend requests, audits, lists, details and
		// deletion.
		return URL_SITE + FAHUOBAO_APP + "/contacts/save-friend";
	}
	/**
	 * 是否同意加好友
	 */
	public static String VERIFY_FRIEND() {
		return URL_SITE + FAHUOBAO_APP + "/contacts/audit";
	}
	/**
	 * 好友列表
	 */
	public static String CONTACT_LIST() {
		return URL_SITE + FAHUOBAO_APP + "/contacts/get-contacts-list";
	}
	/**
	 * 好友申请数量
	 */
	public static String FRIENDS_APPLY_NUMBER() {
		return URL_SITE + FAHUOBAO_APP + "/contacts/get-apply-num";
	}
	/**
	 * 好友详情
	 */
	public static String CONTACT_DETAILS() {
		return URL_SITE + FAHUOBAO_APP + "/contacts/get-worker-details";
	}
	/**
	 * 发送通讯录
	 */
	public static String SEND_FRIENDS_ADD_SMS() {
		return URL_SITE + FAHUOBAO_APP + "/contacts/send-message";
	}
	/**
	 * 好友申请列表
	 */
	public static String ADD_FRIEND_MSG_LIST() {
		return URL_SITE + FAHUOBAO_APP + "/contacts/get-apply-list";
	}
	/**
	 * 删除好友
	 */
	public static String REMOVE_FRIEND() {
		return URL_SITE + FAHUOBAO_APP + "/contacts/delete-friend";
	}
	/**
	 * 创建团队查询是否有所属团队
	 */
	public static String MY_TEAM_INFO() {
		return URL_SITE + FAHUOBAO_APP + "/team/teamBy-userId";
	}
	/**
	 * 咨询列表
	 */
	public static String NEWS_LIST() {
		// Returns exactly the same string as CONTENT_COLLECTION_SEARCH.
		return URL_SITE + MS_CONTENT_DATA + "/content/findContentList";
	}
	/**
	 * 推荐咨询列表
	 */
	public static String NEWS_RECOMMEND() {
		// Goes to FAHUOBAO_APP, not MS_CONTENT_DATA like the other content lists.
		return URL_SITE + FAHUOBAO_APP + "/content/findContentListAgree";
	}
	/**
	 * 点赞
	 */
	public static String NEWS_FABULOUS() {
		return URL_SITE + MS_CONTENT_DATA + "/content/modifyAgree";
	}
	/**
	 * 登录密码重置
	 */
	public static String MY_ACCOUNT_MODIFY_PSW() {
		// This method and MY_ACCOUNT_MODIFY_PSWS differ only in saveLoginPwd versus savePwd under
		// COMMON_USER.
		return URL_SITE + COMMON_USER + "/user/saveLoginPwd";
	}
	/**
	 * 支付密码重置
	 */
	public static String MY_ACCOUNT_MODIFY_PSWS() {
		return URL_SITE + COMMON_USER + "/user/savePwd";
	}
	/**
	 * 校验短信验证码
	 */
	public static String VERIFICATION_PSW() {
		return URL_SITE + COMMON_USER + "/user/check-verification-code";
	}
	/**
	 * 是否设置过支付密码
	 */
	public static String CHECK_IS_SET_PSW() {
		return URL_SITE + COMMON_USER + "/user/verify-pass-exist";
	}
	/**
	 * 通过手机号查询用户是否存在并且是否设置过登录密码
	 */
	public static String USER_CHECK() {
		return URL_SITE + COMMON_USER + "/user/verify-user-exist";
	}
	/**
	 * 查询合并派单运单列表
	 */
	public static String MERGE_ORDER_LIST() {
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/findServicePackageList";
	}
	/**
	 * 查询合并派单数量
	 */
	public static String DISPATCHING_COUNT() {
		// Counting and assigning use an order-assign path. Listing and details use order-function.
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-assign/distribution-hear-team";
	}
	/**
	 * 获取派单员工列表
	 */
	public static String DISPATCHING_WORKER_LIST() {
		return URL_SITE + FAHUOBAO_APP + "/team/get-bighome-worker-distribution";
	}
	/**
	 * 合并派单
	 */
	public static String DISPATCHING() {
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-assign/assign";
	}
	/**
	 * 合并派单查询运单详情
	 */
	public static String MERGE_ORDER_INFO() {
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/get-order-details";
	}
	/**
	 * 分司转单项目经理名称
	 */
	public static String BRANCH_SLIP() {
		// Reads VERSION, so the worker name lookup follows the user-info prefix.
		return URL_SITE + VERSION + "/user/get-bighome-worker-trun";
	}
	/**
	 * 分司转单
	 */
	public static String DISPATCHING_SLIP() {
		// The team transfer paths are under ORDER_PREFIX at app/team, unlike the FAHUOBAO_APP team
		// paths.
		return URL_SITE + ORDER_PREFIX + "/app/team/turn";
	}
	/**
	 * 转单审核列表
	 */
	public static String CERTIFICATE_TRANSFER_LIST() {
		return URL_SITE + ORDER_PREFIX + "/app/team/turn-audit-list";
	}
	/**
	 * 转单审核
	 */
	public static String TURN_INSERT() {
		return URL_SITE + ORDER_PREFIX + "/app/team/turn-audit";
	}
	/**
	 * 群员工列表
	 */
	public static String RECIEVE_MEMBER_LIST() {
		return URL_SITE + IM + "/easemobUser/findEasemobGroupListByGroup";
	}
	/**
	 * 内容收藏列表
	 */
	public static String CONTENT_COLLECTION_LIST() {
		return URL_SITE + MS_CONTENT_DATA + "/content/getContentCollection";
	}
	/**
	 * 发货单节点
	 */
	public static String ORDER_DETAILSNODE() {
		// REFUND_DETAILSNODE uses a different orderData path under the same prefix.
		return URL_SITE + MS_TERMINAL_ORDER + "/orderData/findByNode";
	}
	/**
	 * 获取优质课程分类
	 */
	public static String EXCELLENT_COURSE () {
		return URL_SITE + MS_CONTENT_DATA + "/content/getContentType";
	}
	/**
	 * 获取优质课程详情
	 */
	public static String HIGH_QUALITY_EXCELLENT_COURSE () {
		return URL_SITE + MS_CONTENT_DATA + "/content/findTypeContent";
	}
	/**
	 * 内容收藏搜索
	 */
	public static String CONTENT_COLLECTION_SEARCH () {
		// Identical string to NEWS_LIST.
		return URL_SITE + MS_CONTENT_DATA + "/content/findContentList";
	}
	/**
	 * 业务类型多级列表查询
	 */
	public static String BUSINESS_TYPE_MULTILEVEL_LIST () {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/getBusinessAndServiceConfig";
	}
	/**
	 * 我的业务类型多级列表查询
	 */
	public static String MY_BUSINESS_TYPE_MULTILEVEL_LIST () {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/getMyBusinessAndService";
	}
	/**
	 * 收藏
	 */
	public static String COLLECGE_CONTENT_LIST () {
		return URL_SITE + MS_CONTENT_DATA + "/content/addContentCollection";
	}
	/**
	 * 删除收藏
	 */
	public static String COLLECGE_CONTENT_LIST_CANCLE () {
		return URL_SITE + MS_CONTENT_DATA + "/content/cancleContentCollection";
	}
	/**
	 * 首页动态模块
	 */
	public static String INDEX_MODULE () {
		return URL_SITE + MS_CONTENT_DATA + "/activity/getAppLyoutInfo";
	}
	/**
	 * 接收仲裁列表
	 */
	public static String RECIEVE_ARBITRATION_LIST () {
		// Shares the IM easemobUser path family with RECIEVE_MEMBER_LIST.
		return URL_SITE + IM + "/easemobUser/findEasemobGroupListApp";
	}
	/**
	 * 合并派单签收按钮
	 */
	public static String MERGE_ORDER_SIGN_MODULE () {
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/get-mate-button";
	}
	/**
	 * 获取首页活动banner	*/
	
	public static String ACTIVITY_BANNER () {
		return URL_SITE + MS_CONTENT_DATA + "/activity/findActiviti";
	}
	/**
	 * 二次改约
	 */
	public static String MODIFY_APPOINT_TIME () {
		// ORDER_APPOINTMENTTWO sends the same final segment to ORDER_PREFIX instead.
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/appointappointTwo";
	}
	/**
	 * 发送服务码验证码
	 */
	public static String SERVICE_CODE () {
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/send-service-code";
	}
	/**
	 * 告知单类型
	 */
	public static String ORDER_SEARCH_ORDER_TYPE_LIST() {
		return URL_SITE + DICTIONARY + "/dictionaryInfoIndependent/ch-commonOrderType";
	}
	/**
	 * Read only by GD_MAP_ADDRESSNO.
	 */
	public static String GD_MAP = "/ms-gdmap";
	/**
	 * 查询地址信息
	 */
	public static String GD_MAP_ADDRESSNO () {
		return URL_SITE + GD_MAP + "/location/query-area-location";
		}
	/**
	 * 竞价显示配制
	 */
	public static String BIDDING_SHOUW_CONFIG() {
		return URL_SITE + FAHUOBAO_TEMPORARY + "/FhbOrder/findControl";
	}
	/**
	 * 派送宝投诉原因
	 */
	public static String MERGE_COMPLAIN_REASON () {
		// This method and MERGE_REASON_SEND use the commonException path under
		// MS_COMMON_EXCETPION.
		return URL_SITE + MS_COMMON_EXCETPION + "/commonException/getExceptionType";
	}
	/**
	 * 发送投诉
	 */
	public static String MERGE_REASON_SEND () {
		return URL_SITE + MS_COMMON_EXCETPION + "/commonException/startProcess";
	}
	public static String CODE_SWITCH_STRING() {
		// Under DICTIONARY on the dictionary path.
		return  URL_SITE + DICTIONARY + "/dictionary/findDictionaryByNameAndCode";
	}
	/**
	 * 运单状态下拉列表
	 */
	public static String ORDER_STATE_LIST() {
		return  URL_SITE + DICTIONARY + "/dictionaryInfoIndependent/c-zy-order-state";
	}
	/**
	 * 工人状态
	 */
	public static String HOME_HINT_STATE() {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/query-worker-status";
	}
	/**
	 * 从团队中删除成员
	 */
	public static String TEAM_DELETE_MEMBER() {
		return URL_SITE + FAHUOBAO_APP + "/team/delete-teamMember";
	}
	/**
	 * 签收规则 
	 */
	public static String SIGN_OPTIONS() {
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/sign-options";
	}
	/**
	 * 抢单
	 */
	public static String ROB_ORDER(){
		// Goes through FAHUOBAO_TEMPORARY, so it follows whatever value that field holds, not
		// FAHUOBAO.
		return URL_SITE + FAHUOBAO_TEMPORARY +"/rob-order/rob-order";
	}
	/**
	 * 意见反馈
	 */
	public static String FEEDBACK(){
		return URL_SITE + FAHUOBAO_TEMPORARY + "/fhbFeedback/addFeedback";
	}
	/**
	 * 发货宝地址上报
	 */
	public static String OPST_LOCATION() {
		// Location reporting uses MS_TERMINAL_ORDER on app/location, outside the order-function
		// family.
		return URL_SITE + MS_TERMINAL_ORDER +"/app/location/add-location";
	}
	
	/**
	 * 配送宝厨帮竞价运单列表
	 */
	public static String DOT_BIDDINMG_LIST(){
		// The DOT_ bidding methods mirror the FAHUOBAO_TEMPORARY bidding paths but go to
		// MS_TERMINAL_ORDER.
		return URL_SITE + MS_TERMINAL_ORDER + "/bidding/bidding-order-list" ;
	}
	/**
	 * 竞价改变运单状态
	 */
	public static String DOT_BIDDING_UPDATE_ORDER_STATE(){
		return URL_SITE + MS_TERMINAL_ORDER + "/bidding/collect";
	}
	/**
	 * 厨帮竞价取消
	 */
	public static String DOT_BIDDINMG_CANCEL (){
		return URL_SITE + MS_TERMINAL_ORDER + "/bidding/cancel-bidding";
	}
	/**
	 * Declared after many methods that read it. Each method reads it when called, so its position
	 * only matters to a static initializer running before this declaration.
	 */
	public static String MS_TERMINAL_ORDER = "/ms-terminal-order";
	
	public static String DOT_BIDDING(){
		// Same quoted-price path as BIDDING, sent to a different prefix.
		return URL_SITE + MS_TERMINAL_ORDER + "/bidding/quoted-price";
	}
	/**
	 * 服务组成员
	 */
	public static String SERVICE_GROUP (){
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/queryEasemobUser";
	}
	/**
	 * 未结款明细
	 */
	public static String JJT_UNSETTLED_BILL_LIST (){
		// The three account methods here differ only in their last segment under
		// MS_TERMINAL_ORDER.
		return URL_SITE + MS_TERMINAL_ORDER + "/account/findByXiaoerAppOrderList";
	}
	/**
	 * 未结款转账
	 */
	public static String JJT_UNSETTLED_BILL_MONTH_LIST (){
		return URL_SITE + MS_TERMINAL_ORDER + "/account/findXiaoErTransfer";
	}/**
	 * 每月转账记录明细
	 */
	public static String JJT_UNSETTLED_BILL_MONTH_SUB_LIST (){
		return URL_SITE + MS_TERMINAL_ORDER + "/account/findXiaoErAccountOrderList";
	}
	public static String COURSE_UIL(){
		// Returns a fixed absolute address that ignores URL_SITE, so init has no effect on it. It
		// ends in a slash, so text appended to it needs no separator.
		return "http://web.example/phone#/tutorial/";
	}

	// 预约全部账号
	public static String APPOINT_ALL_ACCOUNT() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/appoint-all-account";
	}

	// 预约配送
	public static String APPOINT_DISTRIBUTIONS() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/appoint-distributions";
	}

	// 预约调度
	public static String APPOINT_REDEOLOY_FL() {
		// APPOINT_REDEOLOY_YT uses another order-function path under the same prefix.
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/appoint-redeoloy-fl";
	}

	// 区域列表
	public static String AREA_INFO_LIST() {
		return URL_SITE + ADDRESS + "/address/area-info-list";
	}

	// 转单数量
	public static String CAREOF_ORDER_COUNT() {
		return URL_SITE + TURN_PREFIX + "/turnInfo/careof-order-count";
	}

	// 按师傅查询
	public static String FIND_BY_WARKER() {
		return URL_SITE + ORDER_PREFIX + "/distribution/find-by-warker";
	}

	// 首页
	public static String HOME() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/home";
	}

	// 新增基础资料
	public static String INSERT_BASIC_DATA() {
		return URL_SITE + FAHUOBAO_APP + "/workerUser/insert-basic-data";
	}

	// 缺件列表
	public static String MISSING_PIECE_LIST() {
		return URL_SITE + MS_TERMINAL_ORDER + "/app/order-function/missing-piece-list";
	}

	// 结算费用列表
	public static String ORDER_CLEARING_DATA_LIST() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/order-clearing-data-list";
	}

	// 上门
	public static String ORDER_HOUSECALL() {
		// Differs from the path in ORDER_WAITSIGN only by letter case, so the two methods return
		// different strings.
		return URL_SITE + ORDER_PREFIX + "/appOrder/order-housecall";
	}

	// 时效
	public static String ORDER_LIMIT_TIME() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/order-limit-time";
	}

	// 提货
	public static String ORDER_PICKGOODS() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/order-pickgoods";
	}

	// 撤销转单
	public static String ORDER_REVOCATION_TURN() {
		return URL_SITE + TURN_PREFIX + "/turnInfo/order-revocation-turn";
	}

	// 签收
	public static String ORDER_SIGN() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/order-sign";
	}

	// 转单
	public static String ORDER_TURN_INSERT() {
		return URL_SITE + TURN_PREFIX + "/turn/order-turn-insert";
	}

	// 出库
	public static String OUT_BOUND() {
		// DOT_DEPART uses the same final segment under MS_TERMINAL_ORDER and order-function
		// instead.
		return URL_SITE + ORDER_PREFIX + "/distribution/out-bound";
	}

	// 发送服务码短信
	public static String SEND_SMS_SERVICE() {
		return URL_SITE + ORDER_PREFIX + "/appOrder/send-sms-service";
	}

	// 宜家

	public static String IKEA_DISTRIBUTION() {
		// Each method from here to the end joins IKEA_PREFIX with a path under /app and differs
		// only in the last segment.
		return URL_SITE + IKEA_PREFIX + "/app/distribution";
	}

	public static String IKEA_HOME() {
		return URL_SITE + IKEA_PREFIX + "/app/home";
	}

	public static String IKEA_INSTALL() {
		return URL_SITE + IKEA_PREFIX + "/app/install";
	}

	public static String IKEA_INSTALL_FAILL() {
		return URL_SITE + IKEA_PREFIX + "/app/install-faill";
	}

	public static String IKEA_INSTALL_FAILL_LUNCH() {
		return URL_SITE + IKEA_PREFIX + "/app/install-faill-lunch";
	}

	public static String IKEA_INSTALL_HOME() {
		return URL_SITE + IKEA_PREFIX + "/app/install-home";
	}

	public static String IKEA_INSTALL_NOTSUCCESE() {
		return URL_SITE + IKEA_PREFIX + "/app/install-notsuccese";
	}

	public static String IKEA_INSTALL_NOTSUCCESE_LUNCH() {
		return URL_SITE + IKEA_PREFIX + "/app/install-notsuccese-lunch";
	}

	public static String IKEA_INSTALL_ORDER_INFO() {
		return URL_SITE + IKEA_PREFIX + "/app/install-order-info";
	}

	public static String IKEA_INSTALL_OUT() {
		return URL_SITE + IKEA_PREFIX + "/app/install-out";
	}

	public static String IKEA_INSTALL_OUT_DECIDE() {
		return URL_SITE + IKEA_PREFIX + "/app/install-out-decide";
	}

	public static String IKEA_INSTALL_SIGN() {
		return URL_SITE + IKEA_PREFIX + "/app/install-sign";
	}

	public static String IKEA_INSTALL_START_SERVICE() {
		return URL_SITE + IKEA_PREFIX + "/app/install-start-service";
	}

	public static String IKEA_ORDER_INFO() {
		return URL_SITE + IKEA_PREFIX + "/app/order-info";
	}

	public static String IKEA_ORDER_SEARCH() {
		return URL_SITE + IKEA_PREFIX + "/app/order-search";
	}

	public static String IKEA_SAMSDATA() {
		// The sams methods below share this prefix and /app path, with separate final segments.
		return URL_SITE + IKEA_PREFIX + "/app/samsdata";
	}

	public static String IKEA_SAMS_DELIVERY() {
		return URL_SITE + IKEA_PREFIX + "/app/sams-delivery";
	}

	public static String IKEA_SAMS_DEPART() {
		return URL_SITE + IKEA_PREFIX + "/app/sams-depart";
	}

	public static String IKEA_SAMS_EXCEPTION() {
		return URL_SITE + IKEA_PREFIX + "/app/sams-exception";
	}

	public static String IKEA_SAMS_START() {
		return URL_SITE + IKEA_PREFIX + "/app/sams-start";
	}

	public static String IKEA_TRUK_EXCEPTION() {
		// IKEA_TRUK_SIGN, the last method, uses the same truk stem and IKEA_PREFIX as this one.
		return URL_SITE + IKEA_PREFIX + "/app/truk-exception";
	}

	public static String IKEA_TRUK_SIGN() {
		return URL_SITE + IKEA_PREFIX + "/app/truk-sign";
	}
}
