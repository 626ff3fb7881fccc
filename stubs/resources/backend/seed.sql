-- Stand-in for the clinic back-end (not the real one): seed data. The clinic's usage deadline has already passed.
INSERT INTO systems VALUES(1, '演示诊所服务器', 'http://rpc-server.example:38390/restful/rpc', 'http://pay-server.example:38390/pay/UserPay',
  '001', '欢迎使用门诊管理系统', 'http://clinic.example/gonggao.html', '');
INSERT INTO systems VALUES(2, '备用服务器', 'http://rpc.example:38299/restful/rpc', 'http://pay-server.example:38390/pay/UserPay',
  '002', '欢迎使用门诊管理系统', 'http://clinic.example/gonggao.html', '');
-- the intro video the about page plays (a few bytes of an MP4 header stand in for the film)
INSERT INTO files VALUES('intro.mp4', 'video/mp4', X'000000186674797069736F6D0000020069736F6D61766331', TIMESTAMP '2024-01-01 09:00:00');
INSERT INTO kv VALUES('about', '门诊管理系统 Android 版 1.0'), ('update_ver', '1'), ('update_path', 'http://media.example/app.apk');
INSERT INTO branch(id, name, address, tel, yuyue_tel, jianjie, admin_tel, admin_email, pic_0, pic_1, pic_2, pic_3, pic_weixin, pic_zhifubao,
  lng, lat, reg_datetime, dead_datetime, month_price, yuyue_url, app_printer_id)
  VALUES(1, '演示门诊部', '北京市海淀区示例路1号', '010-88880000', '010-88880001', '中医内科门诊', '13900000000', 'admin@clinic.example',
  '', '', '', '', '', '', '116.30', '39.98', TIMESTAMP '2024-01-01 09:00:00', TIMESTAMP '2024-12-31 23:59:59', 90, 'http://clinic.example/yuyue.html', '');
INSERT INTO dict VALUES
 (0,1,'1.5.18、角色维护',NULL),(0,3,'1.5.9、医生职称',NULL),(0,7,'1.5.1、中医诊断维护',NULL),(0,8,'1.5.31、西医诊断',NULL),
 (0,9,'1.5.60、单位',NULL),(0,11,'1.5.15、国别',NULL),(0,12,'1.5.16、省份',NULL),(0,13,'1.5.17、所属市',NULL),(0,29,'1.5.39、充值类型',NULL),
 (0,17,'1.5.13、煎法',NULL),(0,20,'1.5.14、库单类型维护',NULL),(0,22,'1.5.33、频次',NULL),(0,23,'1.5.25、库房柜号维护',NULL),
 (0,24,'1.5.30、评价级别名称',NULL),(0,25,'1.5.73、病人主诉维护',NULL),(0,26,'1.5.74、预约来源维护',NULL),(0,27,'1.5.93、短信类型',NULL),
 (0,28,'1.5.94、日志类型',NULL),(0,30,'1.5.53、中医诊断类型',NULL),(0,31,'1.5.45、药房柜号维护',NULL),
 (1,1,'管理员',NULL),(1,2,'医生',NULL),(1,3,'收费员',NULL),(1,4,'药房',NULL),
 (2,1,'中医科',NULL),(2,2,'内科',NULL),(2,3,'药房',NULL),(2,4,'收费处',NULL),
 (3,1,'主任医师',NULL),(3,2,'副主任医师',NULL),(3,3,'主治医师',NULL),(3,4,'医师',NULL),
 (5,1,'普通',NULL),
 (6,1,'西药',NULL),(6,2,'中成药',NULL),(6,3,'中草药',NULL),(6,4,'检查治疗',NULL),
 (7,1,'感冒','BNW010'),(7,2,'咳嗽','BNF010'),(7,3,'胃脘痛','BNP010'),
 (8,1,'上呼吸道感染',NULL),(8,2,'急性支气管炎',NULL),(8,3,'慢性胃炎',NULL),
 (9,1,'g',NULL),(9,2,'盒',NULL),(9,3,'瓶',NULL),(9,4,'粒',NULL),(9,5,'次',NULL),
 (11,1,'中国',NULL),(12,1,'北京市',NULL),(12,2,'广东省',NULL),(13,1,'北京市',NULL),(13,2,'广州市',NULL),
 (14,1,'饭后服用',NULL),(14,2,'忌辛辣',NULL),
 (16,1,'康德医药公司',NULL),(16,2,'同仁饮片厂',NULL),
 (17,1,'先煎',NULL),(17,2,'后下',NULL),(17,3,'包煎',NULL),
 (18,1,'口服',NULL),(18,2,'外用',NULL),(18,3,'水煎服',NULL),
 (19,1,'西药房',NULL),(19,2,'中成药房',NULL),(19,3,'中药房',NULL),
 (20,6,'采购入库',NULL),(20,9,'领用出库',NULL),
 (22,1,'每日一次','1'),(22,2,'每日两次','2'),(22,3,'每日三次','3'),
 (23,1,'A柜',NULL),(24,1,'满意',NULL),(24,2,'一般',NULL),(25,1,'发热',NULL),(25,2,'咳嗽',NULL),(26,0,'安卓',NULL),(26,1,'微信',NULL),
 (27,11,'注册验证码',NULL),(27,12,'收费通知',NULL),(28,1,'登录',NULL),(28,2,'操作',NULL),(29,1,'现金充值',NULL),(29,2,'微信充值',NULL),(30,1,'内科病',NULL),(31,1,'1号柜',NULL),
 (32,1,'口服',NULL),(32,2,'外用',NULL),(33,1,'先煎',NULL),(33,2,'后下',NULL),(34,1,'打粉',NULL),(34,2,'切片',NULL);
INSERT INTO config VALUES(1,'guahao_zhenjin','10','挂号诊金(元)'),(2,'print_title','门诊收费单','收费单标题'),
 (3,'sms_sign','【演示门诊部】','短信签名'),(4,'yuyue_days','7','可预约天数');
INSERT INTO people(id, fendian_id, login_name, pwd, name, tel, sex, dept_id, role_id, zhicheng_id, pic_head, jianjie, shangchang, kanzheng_minute,
  qianming_pic_url, disabled, on_line, reg_datetime) VALUES
 (1, 1, 'admin', '123456', '管理员', '13900000000', '男', 4, 1, 0, '', '', '', 5, '', 0, 0, TIMESTAMP '2024-01-01 09:00:00'),
 (2, 1, 'doctor', '123456', '张医生', '13900000001', '男', 1, 2, 3, '', '从事中医内科二十年', '脾胃病、感冒咳嗽', 30, '', 0, 1, TIMESTAMP '2024-01-01 09:00:00');
INSERT INTO code_item(id, name, py, guige, unit, big_unit, cls, kufang_cls, price, zhuanhuanlv, chailing_flag, shangxian, xiaxian) VALUES
 (1,'阿莫西林胶囊','AMXLJN','0.25g*24粒','粒','盒',1,1,0.80,24,1,500,50),
 (2,'感冒清热颗粒','GMQRKL','12g*10袋','袋','盒',2,2,2.00,10,0,300,20),
 (3,'黄芪','HQ','饮片','g','kg',3,3,0.10,1000,1,50000,1000),
 (4,'当归','DG','饮片','g','kg',3,3,0.20,1000,1,50000,1000),
 (5,'甘草','GC','饮片','g','kg',3,3,0.05,1000,1,50000,1000),
 (6,'针灸','ZJ','每次','次','次',4,0,30.00,1,1,0,0),
 (7,'血常规','XCG','每次','次','次',4,0,20.00,1,1,0,0);
INSERT INTO batch(code_item_id, kufang_id, pihao, shengchan_riqi, youxiaoqi, qty, ruku_datetime) VALUES
 (1,1,'A2401',DATE '2024-06-01',DATE '2027-06-30',200,TIMESTAMP '2024-07-01 10:00:00'),
 (2,2,'G2401',DATE '2024-01-15',DATE '2028-01-10',10,TIMESTAMP '2024-07-01 10:00:00'),
 (3,3,'H2401',DATE '2024-05-01',DATE '2028-05-01',20000,TIMESTAMP '2024-07-01 10:00:00'),
 (4,3,'D2401',DATE '2024-05-01',DATE '2028-05-01',5000,TIMESTAMP '2024-07-01 10:00:00'),
 (5,3,'C2401',DATE '2024-01-01',DATEADD('DAY', 20, CURRENT_DATE),3000,TIMESTAMP '2024-07-01 10:00:00');
INSERT INTO patient(pid, fendian_id, name, tel, sex, age, shenfen_id, address, reg_datetime, card_no, card_money, yb_card_no, creator_id)
 VALUES(1, 1, '李四', '13800000001', '男', '45', '110101197901010011', '北京市海淀区示例路2号', TIMESTAMP '2024-03-01 10:00:00', 'K0001', 200, 'YB0001', 2);
INSERT INTO work VALUES(2, 30, '08:00', '12:00', '14:00', '17:30', '18:00', '20:00', '110110110110110000000');
INSERT INTO pat_hist(kind, pid, c1, c2, c3, c4, c5, num, dt) VALUES
 ('card_money',1,'现金充值','管理员','K0001',NULL,NULL,200,TIMESTAMP '2024-03-01 10:05:00'),
 ('card_lili',1,'开卡',NULL,NULL,NULL,NULL,200,TIMESTAMP '2024-03-01 10:05:00'),
 ('jifen',1,'K0001','消费积分','20',NULL,NULL,20,TIMESTAMP '2024-03-01 10:06:00'),
 ('fee_yb',1,'管理员','李四','110101197901010011','DJ0001','MZ0001',0,TIMESTAMP '2024-03-01 10:10:00'),
 ('huifang',1,'张医生','电话回访','症状好转',NULL,NULL,0,TIMESTAMP '2024-03-08 15:00:00'),
 ('message',1,'请问复诊时间？','李四','张医生',NULL,NULL,0,TIMESTAMP '2024-03-05 20:00:00');
INSERT INTO menu VALUES
 (1,1,'a','系统管理','xitongguanli','',''),(2,1,'a','门诊管理','menzhenguanli','',''),(3,1,'a','收费管理','shoufeiguanli','',''),
 (4,1,'a','药房管理','yaofangguanli','',''),(5,1,'a','统计查询','tongjichaxun','',''),(6,1,'a','互动交流','hudongjiaoliu','',''),
 (11,2,'xitongguanli','参数管理','canshuguanli','',''),(12,2,'xitongguanli','排班管理','baipanguanli','',''),
 (13,2,'xitongguanli','人员管理','renyuanguanli','',''),(14,2,'xitongguanli','收费项目','shoufeixiangmu','',''),
 (15,2,'xitongguanli','字典管理','zidianguanli','',''),(16,2,'xitongguanli','日志查询','rizhichaxun','',''),
 (17,2,'xitongguanli','密码修改','mimaxiugai','',''),(18,2,'xitongguanli','完善门诊部信息','wanshanmenzhenbuxinxi','',''),
 (19,2,'xitongguanli','安全退出','anquantuichu','',''),
 (21,2,'menzhenguanli','预约管理','yuyueguanli','',''),(22,2,'menzhenguanli','处方录入','chufangluru','',''),
 (23,2,'menzhenguanli','我的病人','wodebingren','',''),(24,2,'menzhenguanli','我的工作量','wodegongzuoliang','',''),
 (25,2,'menzhenguanli','我的模板','wodemuban','',''),(26,2,'menzhenguanli','我的预约病人','wodeyuyuebingren','',''),
 (27,2,'menzhenguanli','我的排班','wodepaiban','',''),(28,2,'menzhenguanli','我的诊室外线屏','wodezhenshiwaixianping','',''),
 (29,2,'menzhenguanli','医技管理','yijiguanli','',''),
 (31,2,'shoufeiguanli','收费','shoufei','',''),
 (41,2,'yaofangguanli','药品入库','yaopinruku','',''),(42,2,'yaofangguanli','药品库存查询','yaopinkucunchaxun','',''),
 (43,2,'yaofangguanli','药品出库','yaopinchuku','',''),(44,2,'yaofangguanli','药品盘点','yaopinpandian','',''),
 (45,2,'yaofangguanli','单据查询','danjuchaxun','',''),(46,2,'yaofangguanli','高低储量报警','gaodichuliangbaojing','',''),
 (47,2,'yaofangguanli','有效期报警','youxiaoqibaojing','',''),
 (51,2,'tongjichaxun','收费查询','shoufeichaxun','',''),(52,2,'tongjichaxun','费用分类统计','feiyongfenleitongji','',''),
 (53,2,'tongjichaxun','医生业绩','yishengyeji','',''),(54,2,'tongjichaxun','门诊日志','menzhenrizhi','',''),
 (55,2,'tongjichaxun','领导查询','lingdaochaxun','',''),
 (61,2,'hudongjiaoliu','对话消息','duihuaxiaoxi','',''),(62,2,'hudongjiaoliu','意见反馈','yijianfankui','',''),
 (71,3,'pat','病历信息','bilixinxi','http://images.example/menu/bilixinxi.png',''),(72,3,'pat','回访记录','huifangjilu','http://images.example/menu/huifangjilu.png',''),(73,3,'pat','预约信息','yuyuexinxi','http://images.example/menu/yuyuexinxi.png',''),
 (74,3,'pat','挂号信息','guahaoxinxi','http://images.example/menu/guahaoxinxi.png',''),(75,3,'pat','卡上明细','kashangmingxi','http://images.example/menu/kashangmingxi.png',''),(76,3,'pat','短信发送','duanxinfasong','http://images.example/menu/duanxinfasong.png',''),
 (77,3,'pat','费用信息','feiyongxinxi','http://images.example/menu/feiyongxinxi.png',''),(78,3,'pat','结账信息','jiezhangxinxi','http://images.example/menu/jiezhangxinxi.png',''),(79,3,'pat','病历图像','binglituxiang','http://images.example/menu/binglituxiang.png',''),
 (80,3,'pat','中医体检','zhongyitijian','http://images.example/menu/zhongyitijian.png',''),(81,3,'pat','积分管理','jifenguanli','http://images.example/menu/jifenguanli.png',''),(82,3,'pat','留言互动','liuyanhudong','http://images.example/menu/liuyanhudong.png',''),
 (83,3,'pat','医保信息','yibaoxinxi','http://images.example/menu/yibaoxinxi.png',''),(84,3,'pat','变更日志','biangengrizhi','http://images.example/menu/biangengrizhi.png',''),(85,3,'pat','三九预约','sanjiuyuyiji','http://images.example/menu/sanjiuyuyiji.png',''),
 (86,3,'pat','卡上历史','kashanglili','http://images.example/menu/kashanglili.png','');
ALTER TABLE branch ALTER COLUMN id RESTART WITH 100;
ALTER TABLE people ALTER COLUMN id RESTART WITH 100;
ALTER TABLE code_item ALTER COLUMN id RESTART WITH 100;
ALTER TABLE patient ALTER COLUMN pid RESTART WITH 100;
