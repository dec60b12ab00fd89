-- Seed database for assets/other/active.db (com.android.dxyy).
-- Build: sqlite3 active.db < active.sql
-- Schema = the state the code expects at ActiveDbManager.dbVersion 12 (a fresh copy runs no upgrade step).
-- all_word columns trans, short_sentence, i_bx, i_cg, i_cl, i_zt, i_lj hold Base64(AES/ECB/PKCS5Padding(mainCode, utf-8 text)), mainCode = a7Kq2Xw9Lm4Rt8Zc.
--   e.g. printf '%s' "$text" | openssl enc -aes-128-ecb -K $(printf '%s' a7Kq2Xw9Lm4Rt8Zc | xxd -p) -nosalt -base64 -A
-- '' in a word column means the word has no such data. Tables without seed rows are filled by the server or the user.
BEGIN TRANSACTION;

-- ---------------------------------------------------------------- dictionary / word study
-- all_word: one row per word; "insert or replace" in WordInfoModel.saveToLocal relies on the word key.
-- CET4, CET6 (old packages, CET6 is also read by WordStudyManager.getChallengeWords) and
-- n_cet4, n_cet6 (new packages, ActiveDbManager.addWordColumns) are the word package columns.
CREATE TABLE all_word (
    word           char(50) NOT NULL,
    pron           varchar(100)  default '',
    trans          text          default '',
    level          varchar(200)  default '',
    short_sentence text          default '',
    examples       text          default '',
    same_word      text          default '',
    jiyi_word      text          default '',
    "CET4"         int           default 0,
    "CET6"         int           default 0,
    requested      int           default 1,
    "n_cet4"       int           default 0,
    "n_cet6"       int           default 0,
    i_base         text          default '',
    i_bx           text          default '',
    i_cg           text          default '',
    i_ty           text          default '',
    i_fy           text          default '',
    i_cz           text          default '',
    i_ly           text          default '',
    i_cl           text          default '',
    i_yy           text          default '',
    i_zt           text          default '',
    i_lj           text          default '',
    yy_mean        varchar(1000) default '',
    yy_pron        varchar(1000) default '',
    yy_image       varchar(1000) default '',
    yy_dj          varchar(1000) default '',
    yy_content     varchar(1000) default '',
    yy_start       char(20)      default '',
    yy_end         char(20)      default '',
    yy_family      char(20)      default '',
    yy_root        char(20)      default '',
    primary key (word)
);

CREATE TABLE word_type_section (
    section_id    CHAR(20),
    section_name  CHAR(20),
    section_index INT,
    primary key (section_id)
);

CREATE TABLE word_type_item (
    section_id CHAR(20),
    item_id    CHAR(20),
    item_name  CHAR(60),
    word_num   INT,
    son_id     INT,
    item_index INT,
    primary key (item_id)
);

CREATE TABLE word_start (
    name     char(15),
    category char(10)     default '',
    mean     varchar(200) default '',
    primary key (name)
);

CREATE TABLE word_end (
    name     char(15),
    category char(10)     default '',
    mean     varchar(200) default '',
    primary key (name)
);

CREATE TABLE learned_word_list (
    word      char(20),
    listIndex int      default 0,
    rightNum  int      default 0,
    wrongNum  int      default 0,
    studyDate char(10) default '',
    primary key (word)
);

CREATE TABLE learned_word_date_num (
    userId    char(20),
    studyDate char(10),
    wrongNum  int default 0,
    newNum    int default 0,
    reviewNum int default 0,
    finishNum int default 0,
    primary key (userId, studyDate)
);

CREATE TABLE learned_word_finish (
    userId     char(20),
    word       char(20),
    finishDate char(10) default '',
    finishTime char(20) default '',
    primary key (userId, word)
);

-- 生词本 / 已查单词 (LearnedWordType keys)
CREATE TABLE user_collected_word (
    userId char(20),
    word   char(50),
    time   char(20) default '',
    primary key (userId, word)
);

CREATE TABLE user_searched_word (
    userId char(20),
    word   char(50),
    time   char(20) default '',
    primary key (userId, word)
);

CREATE TABLE tmp_word_biji (
    word        char(50),
    userId      char(20),
    biji        varchar(300) default '',
    serviceBiJi varchar(300) default '',
    primary key (word, userId)
);

-- ---------------------------------------------------------------- papers and books
CREATE TABLE paper_section (
    section_id   char(50),
    en_name      varchar(500) default '',
    cn_name      varchar(500) default '',
    tags         varchar(200) default '',
    img_url      varchar(500) default '',
    word_num     int          default 0,
    mp3_url      varchar(500) default '',
    mp4_url      varchar(500) default '',
    like_num     int          default 0,
    is_forbidden int          default 0,
    update_time  char(20)     default '',
    poster       varchar(500) default '',
    view_num     int          default 0,
    list_info    text         default '',
    primary key (section_id)
);

CREATE TABLE paper_paragraph (
    section_id       char(50),
    paragraph_id     char(50),
    en_name          text     default '',
    cn_name          text     default '',
    word_num         int      default 0,
    voice_start_time char(20) default '',
    voice_end_time   char(20) default '',
    paragraph_index  int      default 0,
    primary key (section_id, paragraph_id)
);

CREATE TABLE tmp_empty_paper (
    section_id char(50),
    primary key (section_id)
);

CREATE TABLE book_table (
    book_id      char(50),
    en_name      text         default '',
    cn_name      text         default '',
    auther       varchar(200) default '',
    tags         varchar(200) default '',
    img_url      varchar(500) default '',
    book_info    text         default '',
    like_num     int          default 0,
    first_letter char(5)      default '',
    view_num     int          default 0,
    is_forbidden int          default 0,
    poster       varchar(500) default '',
    update_time  char(20)     default '',
    primary key (book_id)
);

CREATE TABLE book_section (
    book_id       char(50),
    section_id    char(50),
    en_name       varchar(500) default '',
    cn_name       varchar(500) default '',
    section_index int          default 0,
    mp3_url       varchar(500) default '',
    info          varchar(300) default '',
    primary key (book_id, section_id)
);

CREATE TABLE book_paragraph (
    book_id          char(50),
    section_id       char(50),
    paragraph_id     char(50),
    en_name          text     default '',
    cn_name          text     default '',
    word_num         int      default 0,
    voice_start_time char(20) default '',
    voice_end_time   char(20) default '',
    paragraph_index  int      default 0,
    primary key (book_id, section_id, paragraph_id)
);

CREATE TABLE book_paragraph_cn (
    book_id          char(50),
    section_id       char(50),
    paragraph_id     char(50),
    en_name          text     default '',
    cn_name          text     default '',
    word_num         int      default 0,
    voice_start_time char(20) default '',
    voice_end_time   char(20) default '',
    paragraph_index  int      default 0,
    primary key (book_id, section_id, paragraph_id)
);

CREATE TABLE tmp_book_section (
    bookId char(50),
    primary key (bookId)
);

CREATE TABLE tmp_pre_book_section (
    bookId    char(50),
    sectionId char(50),
    primary key (bookId)
);

CREATE TABLE tmp_book_detail_scroll (
    sectionId char(50),
    scrollNum int default 0,
    primary key (sectionId)
);

-- sectionId holds a paper section id, or a book id when realBookSectionId is set
CREATE TABLE tmp_paper_history (
    userId            char(20),
    sectionId         char(50),
    createTime        char(20)     default '',
    realBookSectionId varchar(100) default '',
    primary key (userId, sectionId)
);

CREATE TABLE collection_table (
    user_id      char(20),
    target_id    char(50),
    type         int      default 0,
    collect_time char(20) default '',
    primary key (user_id, target_id, type)
);

CREATE TABLE tmp_local_video (
    userId    char(20),
    sectionId char(50),
    state     int          default 0,
    time      char(20)     default '',
    mp4Url    varchar(500) default '',
    primary key (userId, sectionId)
);

CREATE TABLE recent_play_list (
    sectionId  char(50),
    updateTime char(19),
    primary key (sectionId)
);

-- ---------------------------------------------------------------- usage, translation, misc
CREATE TABLE tmp_second_table (
    userId        char(20),
    time          char(11),
    second        long default 0,
    upload_second long default 0,
    primary key (time, userId)
);

CREATE TABLE tmp_trans_table (
    md5      char(40),
    trans    varchar(4000),
    fromType char(5),
    toType   char(5),
    upload   int,
    primary key (md5)
);

CREATE TABLE trans_history_table (
    md5          char(20),
    userId       char(20),
    content      varchar(1000) default '',
    imageObject  varchar(100)  default '',
    fromType     char(5),
    toType       char(5),
    contentTrans varchar(1000) default '',
    imageTrans   varchar(1000) default '',
    createTime   char(20)      default '',
    primary key (md5)
);

CREATE TABLE tmp_praise (
    userId     char(20),
    commentId  char(50),
    createTime char(20) default '',
    primary key (userId, commentId)
);

CREATE TABLE gif_table (
    imageUrl varchar(500),
    primary key (imageUrl)
);

-- ---------------------------------------------------------------- categories, address, schools
-- article categories (base/categoryView/CategoryListView; ReadTabFragment asks for type 0)
CREATE TABLE type_section (
    section_id    char(20),
    section_name  char(40),
    section_index int default 0,
    type          int default 0,
    primary key (section_id)
);

CREATE TABLE type_item (
    section_id char(20),
    item_name  char(40),
    item_index int default 0,
    primary key (section_id, item_name)
);

-- addressType 0 province (e.g. 110000), 1 city (110100), 2 district (110101)
CREATE TABLE address_area (
    addressId   char(6),
    addressName varchar(50),
    addressType int,
    primary key (addressId)
);

-- type = SchoolGradeType: 1 大学, 2 高中, 3 初中. 大学 rows of school_name hang directly on a
-- province; 高中/初中 rows hang on a school_city row whose parentId is the province.
CREATE TABLE school_province (
    uniqueId char(20),
    name     varchar(50),
    type     int,
    rowIndex int default 0,
    primary key (uniqueId)
);

CREATE TABLE school_city (
    uniqueId char(20),
    name     varchar(50),
    type     int,
    parentId char(20),
    rowIndex int default 0,
    primary key (uniqueId)
);

CREATE TABLE school_name (
    uniqueId char(20),
    name     varchar(100),
    type     int,
    parentId char(20),
    primary key (uniqueId)
);

-- ---------------------------------------------------------------- seed rows
-- word packages (WordTypeItem, LearnWordMG): item_id is also an int column of all_word
INSERT INTO word_type_section (section_id, section_name, section_index) VALUES ('s_new', '新版词汇', 0);
INSERT INTO word_type_section (section_id, section_name, section_index) VALUES ('s_old', '经典词汇', 1);
INSERT INTO word_type_item (section_id, item_id, item_name, word_num, son_id, item_index) VALUES ('s_new', 'n_cet4', '新版四级核心词汇', 19, 0, 0);
INSERT INTO word_type_item (section_id, item_id, item_name, word_num, son_id, item_index) VALUES ('s_new', 'n_cet6', '新版六级核心词汇', 12, 0, 1);
INSERT INTO word_type_item (section_id, item_id, item_name, word_num, son_id, item_index) VALUES ('s_old', 'CET4', '大学英语四级词汇', 14, 0, 0);
INSERT INTO word_type_item (section_id, item_id, item_name, word_num, son_id, item_index) VALUES ('s_old', 'CET6', '大学英语六级词汇', 8, 0, 1);

-- dictionary words (WordInfoModel.mdFromCursor); level lists the package columns set to 1
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('apple', '[ˈæpl]', '9q3aDF6acFR/37TGuIP3etw2h2Tf1ox6jEkpGBuI0i8=', '', 'ZP2nKY6Sk8jQZlbKBSaoY/weXfOrJYtERmKesI0lxv9UKnHv5lMn3JjijGG4hudfC+xJKlMTtZolGwtvcqf4OA4dCOybGOlrDtDYm8nHcMkL19jdzzAVDf5FzkD5vwwnE/BU2SdzI3ULTZbDAgLFmCc54Ruul/ZH7I3ZB1mZK8o=', '[{"en":"She ate an apple after lunch.","cn":"她午饭后吃了一个苹果。"},{"en":"An apple a day keeps the doctor away.","cn":"一天一苹果，医生远离我。"}]', '', '', 1, '{"word":"apple","ph_en":"[ˈæpl]","ph_us":"[ˈæpl]","mp3_en":"","mp3_us":"","source":"","frequence":3,"trans":["n. 苹果；苹果树"],"tags":[6],"exchange":[{"name":"复数","word":"apples"}]}', '', '', '', '', '[{"cizu":"apple tree","mean_en":"","mean_cn":"苹果树","en":"He planted an apple tree in the garden.","cn":"他在花园里种了一棵苹果树。"}]', '', '', '', '', '2vMvga1+DGhpTMpS8sWZw1ifhh54LqBgbTfQcAbP4nvgGHR8w2XhXoBPQMQhUvYxa7XoSKh19yJcPTi4nOCmch7PlY9J2V+a84h0D9jJfTyMKl8gHMSa2OmuKxFeJ48Ao05QRwhLKVp1B5Ftr6dq/ZnnkIYg7OdxwG28og/BT/Ak0I7+ZicRNRgh9KM0Ha33BcnIPpc+KUTIpn4+tvOoeg==', '["n. 苹果；苹果树"]', '[ˈæpl]', '', '高中', '', '', '', '', '', 0, 0, 0, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('book', '[bʊk]', 'gulBkDRZbYYmUR6nAmoYja0pPaQnMknqiS9zFp5LSSOqK4vYrqUbrjRnCYMtph7CVFyTVeO6BkbytQaEQLmxmA==', 'n_cet4', 'Jgwv3FDBqkgVKEN/0HhDdo2EnhW4AL4Mf7c0Y6+A5FDqtXr9tNiZsNRXyT/LXHAKzOZZgJRh2ifT2RUtF8g9FpKRvJdG9S9tGuFUQaZeCHD1L0aIen2AwzsFaby/y2kPt4pt4jXZUvSoXseTcKz5PA==', '[{"en":"I am reading a book about history.","cn":"我正在读一本关于历史的书。"},{"en":"We booked a table for two.","cn":"我们预订了一张两人桌。"}]', '[{"en":"booking","cn":"n. 预订"},{"en":"bookish","cn":"adj. 好读书的"}]', '[{"en":"volume","cn":"n. 卷；册"},{"en":"reserve","cn":"v. 预订"}]', 1, '{"word":"book","ph_en":"[bʊk]","ph_us":"[bʊk]","mp3_en":"","mp3_us":"","source":"","frequence":5,"trans":["n. 书；书籍；本子","v. 预订；预约"],"tags":[6,2],"exchange":[{"name":"复数","word":"books"},{"name":"过去式","word":"booked"},{"name":"现在分词","word":"booking"}]}', '', '', '{"mean":"v. 预订","ary":["reserve","order"]}', '', '', '', '', '', '', '2vMvga1+DGhpTMpS8sWZw5h3dTtPxYIBLC9nij9IWLGcFUZJeVWrq0dODY2oEcaIa7XoSKh19yJcPTi4nOCmcgPRKqPjLjimOn3nluIsDi7EApZV2ZX5xPSVAN1LhBS7KWb7oHKTsrYb7EeFoK1nNPzCdaoPWYt3qG8wN990UXhjimXjM88utm851WFaRPM42xxBvpb7/yX/SJu5jxU6ANCIMmRhErHrv/Mcl+bJVltD1VPWDFZrPDfF46bqdJ28LOyNA6V62Tb6W5w51anKuiv5SBOOUR1joZ5RntPvi4LV3amMVTCpMojJId5rhWDZVRogaks4YxQOeMkX2Qbcz7OlJ3w9TfEy5LsOB7oEAl1oaXi1/VnV4ehDTVDk7yNoSqgYPtwU0AuOwfxuiuormA==', '["n. 书；书籍；本子","v. 预订；预约"]', '[bʊk]', '', '高中', '', '', '', '', '', 1, 0, 0, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('study', '[ˈstʌdi]', 'j2Q/QD+kXcQhu3T7mT1VBNVDD7aqJfQ7v5vpEkBksynDiH/NXTYVx4ozX97kqvmmyIWtxRAHxposNUvNlwB1SZGdQQisgskw8H9wC9d2ytc=', 'n_cet4,CET4', 'ymsb1VJg27YNmsDbhqrkuV1bKmL+2sqchcVvdruplVcPpmY0bLl8MjtwTpEv/NtNH/2Lne8R/FFN2CVkm03keB0sYXNy6gVQtmDnCiIqNXrbys5dDqB6CugYJxGaCAYvb011hsP6WWRKMjQ+zjKPSWBuVREga3AjI9OQiD2EmzA=', '[{"en":"She studies English every morning.","cn":"她每天早上学习英语。"},{"en":"A recent study shows that sleep helps memory.","cn":"最近的一项研究表明睡眠有助于记忆。"}]', '[{"en":"student","cn":"n. 学生"},{"en":"studious","cn":"adj. 好学的"}]', '[{"en":"learn","cn":"v. 学习"},{"en":"research","cn":"n./v. 研究"}]', 1, '{"word":"study","ph_en":"[ˈstʌdi]","ph_us":"[ˈstʌdi]","mp3_en":"","mp3_us":"","source":"","frequence":5,"trans":["v. 学习；研究；仔细察看","n. 学习；研究；书房"],"tags":[6,2,1],"exchange":[{"name":"复数","word":"studies"},{"name":"过去式","word":"studied"},{"name":"过去分词","word":"studied"},{"name":"现在分词","word":"studying"},{"name":"第三人称单数","word":"studies"}]}', 'qZPeEzl+NYv0UPBvNlXUycRJ1P15hLOkMnA0z/DqWr0n1X9jGnU3agLuhnmj4ZSGXKVtJv4c+P8MruqcxGgZzD/kVbkGIqx5a7XH0c/B372BwKLW5dEc0Y/FgQTS3APFWdy1XvZE9MPhQwEI0WqWoxb4bqRtgizLuab/S1sYVXVe/FQHHxkuZvFjcirJZEEtS/GzjAV60RCKBLin7oGJdBCic7EaLRQnvEjv03Cscpo=', '', '{"mean":"v. 学习；研究","ary":["learn","research","examine"]}', '', '[{"cizu":"study for","mean_en":"","mean_cn":"为…而学习","en":"He is studying for the exam.","cn":"他正在为考试而学习。"}]', '', 'ZgpyxBs6oa+NhaEMZuFlUE+UrZhlKxaNyLGIVoQS6FGlwSlSxlnvXREHoXrgJcN4d+JeWJPw4wj1v8c+74brnf54jD+C9AbQEjbdCp3ietp6rsEUlw5z2tYyqfs4PiluqlPi0f/vb78IakZRXAybtaAeU/feWZLdY4PEaRm/e+wCOk4xKtDJJzJbtzKMWYRdJ04WSDgxLTuR+v3+/cv38maG/HVCfUlkqTq5oIfE0DUyAG3slZ3o9k9vOfu2PWdxBvx2s7Nf+IYlyorp32fSjbKhA9dFPOvvn9YowQbr2C6JL4akUxDiwx0ouvEbVp+ddXZnXvgE16XAVVcW3EWQufkPHQDrcJeR0d1yRuLLYmes6UK9Ul+XnA2gxvEY8tk4wMeqO3Z4J2L5tReQluornXw/t67hG9NnrIwGf7iE9tLMpWBbuUcdR0hbhzZef/XtGS3NiRn2GiDWCGByNwQpIGpsSdQrjsyEGXdt1qadN0U=', '[{"type":"verb","ary":[{"mean":"to spend time learning about a subject","sentences":["She is studying medicine.","I studied for two hours last night."]}]}]', '1ym+nzzILJpLKZiBnYymjD7XnIr91E5e7WhqE01Uh4/5lh0oOp5zITGOQvwWnnBU8KgM55DBzo0gBl8xktQFtBRrxdjUpSH/j4g2VlH49qOUGoZaWgq8EhW+xcfHdiKBP6bnOoiCXKjEjis2+CQR0SkshPDb4v5e1K5dSukw53NP/Ibxl6F4KlJR390uMvDRppHP3fNC5KDpYLXB1ZJjz7UhDhpxAwVMbOCs5Ipq+oo=', 'zMu4LWAlivMAXPjcQufJJot9p9QX4HRm6Eo9HzWheajgGHR8w2XhXoBPQMQhUvYxa7XoSKh19yJcPTi4nOCmcldC5u8qxnHbrIfRMmCSswCnDClqrUaVR8cjsEcRSvTI6omtDrWHCP9gRPFV7psMw6tJS2q1XvBhZer/A0p91Dc7ZxlIdfJe7fhJuz6IFnXNb7HlQy4cSZH9WGQikz15Dmfgs4m0rknfGVNeKEFuVWEiw+n8YKmsqKZ7o4/eTfyFxcK2d6rk0+mBefGmadxRdbGbUMMGGfGguE31tTPiWfSNNMBsemG2OixFXisF5v7e9LAK1H4ZwpLU1w+Shgd1cwcFyA7xySOKq52a9Z0bHA+96h4IKBwpszYYi8+OzTXdb5XdCT7KtXo0u4yBwoSY1kanCJz11k/gdxpfiNpwDmkTdzLkp522cccTgbysCbNv', '["v. 学习；研究；仔细察看","n. 学习；研究；书房"]', '[ˈstʌdi]', '', '四级', '', '', '', 'student&studious', '', 1, 0, 1, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('read', '[riːd]', 'YaFBodHYGrjTbrDK5oZgLCVBMhmFg9cqHgg/k2vm7+aaioy9Cyns6D5NFpEVzZCt62HNEdo2lak2MkracOrzPg==', '', 'Ab6DguHyZz8dcBNd/kZ/n+2VUTOFCBozxo6iOkeEiMvirDLhjaBFR7LjO20OiNcGq8oS1D548F9+4rUaq++6qhL4cUUe2ngEqz8PpRyGlm74xQd01czxMNbsifSt/+MB', '[{"en":"I like to read before going to bed.","cn":"我喜欢睡前读书。"},{"en":"Can you read the words on the board?","cn":"你能看清黑板上的字吗？"}]', '[{"en":"reader","cn":"n. 读者"},{"en":"reading","cn":"n. 阅读"}]', '[{"en":"peruse","cn":"v. 细读"}]', 1, '{"word":"read","ph_en":"[riːd]","ph_us":"[rid]","mp3_en":"","mp3_us":"","source":"","frequence":5,"trans":["v. 阅读；朗读；读懂","n. 阅读；读物"],"tags":[6],"exchange":[{"name":"过去式","word":"read"},{"name":"过去分词","word":"read"},{"name":"现在分词","word":"reading"},{"name":"第三人称单数","word":"reads"}]}', '', '', '', '', '', '[{"tokens":"read my lips","list":[{"explanation":"听清楚我说的话（表示态度坚决）","examples":[{"en":"Read my lips: no new taxes.","zh":"听清楚了：不会有新税。"}]}]}]', '', '', '', 'zMu4LWAlivMAXPjcQufJJpbZA84FU8doWyRyi/72+Z7gGHR8w2XhXoBPQMQhUvYxa7XoSKh19yJcPTi4nOCmcnpDJ1ldnmMtVbgpJQb0PFq8vK/RZfEpPcLsGTMBMTCrrc/luq2GONvV47KSWhy317CWZnRyiuCd2pYmePXim+49MJ1aUMPpGKpvdmdh9BoX', '["v. 阅读；朗读；读懂","n. 阅读；读物"]', '[rid]', '', '高中', '', '', '', '', '', 0, 0, 0, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('language', '[ˈlæŋɡwɪdʒ]', 'o7G7WXVrKkSZjawkrd84ZeUjCt38VPVUw7UZEQQ70hQ1Gs0z8FWuWqncnd4KnFde', 'n_cet4,CET4', 'lQK/wG7Zg4gw3fKUdedNiI4gjpGCa58ZwyPh9eyvGPEJOgRrgvjOQI4NKYvf3tH+6Kk++dghHpqH9rof8iixS9ck3QVXfDVIDZKgnxZXBvIMHtDV5iM6qz7Q193shFGVUCCASoVB+ZBKqkcUHden4p+uMIzUYozJCu5O6bYcCWk=', '[{"en":"English is a global language.","cn":"英语是一种全球性语言。"},{"en":"She can speak three languages.","cn":"她会说三种语言。"}]', '[{"en":"linguist","cn":"n. 语言学家"},{"en":"linguistic","cn":"adj. 语言的"}]', '[{"en":"tongue","cn":"n. 语言；舌头"},{"en":"speech","cn":"n. 言语"}]', 1, '{"word":"language","ph_en":"[ˈlæŋɡwɪdʒ]","ph_us":"[ˈlæŋɡwɪdʒ]","mp3_en":"","mp3_us":"","source":"","frequence":4,"trans":["n. 语言；语言文字；表达方式"],"tags":[6,2],"exchange":[{"name":"复数","word":"languages"}]}', '', '', '', '', '[{"cizu":"foreign language","mean_en":"","mean_cn":"外语","en":"Learning a foreign language takes time.","cn":"学习一门外语需要时间。"}]', '', '', '', 'wmCdezlu/58Gtu4mH014g5O231VwHIgyh+D5qT9PUUQhHzGFIZ9kmoLhic+QKwDo5npJb8ruIpw8GDr3uY1u/RyCfHn3+HfyPJTTG3gcdH9VBWY+APchPeid7hg77tE9oIxnxA8fWanIHcfy7ARY6WbuxlkWKWazvQBByeEVYXZGswGlQWg+oF8WfbC72kis0ymDklr4CZdLGhVOHj6wQQ==', '2vMvga1+DGhpTMpS8sWZw5tzKUarVSFZYvGZxsxbYelI8RWtkRMJDT+xGE4/SBH83J0MVqG6NYg1t34yDYnxy2Oyte2qdXrOBJK7P28cNIh9vNhrrhnMcrUaKCVoJt9AGKP5QjoNqd0S/lRMUQZM4ll31QDC20rdvyceFbsuOSGN7UgdqUkGyXxITSBlJ5JiB1zDygssUcSa1sxW4FrF3w==', '["n. 语言；语言文字；表达方式"]', '[ˈlæŋɡwɪdʒ]', '', '四级', '', '', '', '', '', 1, 0, 1, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('translate', '[trænsˈleɪt]', 'nJ4y8qSNMrydvzF/t6/5PPPlvvGNyMTaeeBMv0gZNK4=', 'n_cet4,CET4', 'cNnSJ019mJ7FHaEPH1nYfwcZI6eE4LThQwa7xbZ813L9sxRyg0wHhI46xMcx48tQbPM271BZoLTqKzXIz5WL/QBrJ9CkplORzqLcK4tHT8gJOCiZdm6EmFyzeln46kXw', '[{"en":"Please translate this sentence into Chinese.","cn":"请把这个句子翻译成中文。"},{"en":"His novels have been translated into many languages.","cn":"他的小说被翻译成了多种语言。"}]', '[{"en":"translation","cn":"n. 翻译；译文"},{"en":"translator","cn":"n. 译者"}]', '[{"en":"interpret","cn":"v. 口译；解释"}]', 1, '{"word":"translate","ph_en":"[trænsˈleɪt]","ph_us":"[trænsˈleɪt]","mp3_en":"","mp3_us":"","source":"","frequence":4,"trans":["v. 翻译；转化；解释"],"tags":[2,1],"exchange":[{"name":"过去式","word":"translated"},{"name":"过去分词","word":"translated"},{"name":"现在分词","word":"translating"},{"name":"第三人称单数","word":"translates"}]}', 'VqyLL6TVAOGYwqAZf3ZQpYR7RQ8HQQ+qoaN6RjLTNCGi3w4+du6CT4cQG92TXKZOQvl6hSiHjA5RAR5Lq9LDLdkVhh+iDABbV9tFOwbO/qjuZwhB3Jqtc9YGbz+rjwOPe03g/7tIaiaxPMO7eHAuazjkVwWDVfSeV+INCbXv8bfE/fTLAkLHlPxFAVflvXVYigjcra//Y2CorTy69Kh5+A==', 'pw3VgM6tACXMNxkOVPM1TO+rR1QiQoSGoUclBcR+jEooZal/6qJElrDpL/p6QO3eQMq7Vhej8fZav+30lTw9LYZ62QiI/IrQiRfmWoqpKJKzGLUSoQkx0WF/efSK3eHCe+IzwbiPmJIw9di44UW6fHDR0ilN7xIhoUSGgJgxvdQ7x9vnv5s89BaqjvFIuO8GZ44vxlUJcOEDI64+/XdmqAWAHXjLC6V3nYoK55axTfEvudw8fu05fKygx7CUJf7gJl+D9PjP7V4G1YYQ4rEPtZ49jpojnu99JiWtM+7U3RfMRfhBrsyn95z5Ma9yXMf0wAneD6U6ErR9Pd8eKefP0pBqL1ADPeCLw2/0TrpMldbN6hCtY2QvGt98YcJ5SqO0ll43BdeaUdWglTgIKmg68w==', '{"mean":"v. 翻译","ary":["interpret","render"]}', '', '[{"cizu":"translate into","mean_en":"","mean_cn":"翻译成","en":"Please translate this sentence into Chinese.","cn":"请把这个句子翻译成中文。"}]', '', 'ZgpyxBs6oa+NhaEMZuFlUPkPVhrjjlnckFc8JhSoi0GoNUrT3WLoz2PQ5hTCKLTP87m5atqs1ppOr37W1kwy5w9uktS2GuK9NKyZ6YxTxkghkDwgZCndzDlqebHldhSc48SVX9CQF0TlQtxv7MqeBnQXweCK4DGa1aP4O1sjSM+29m8U5i7gPUoV5OaNyJ4sHKl9VpLlyTbNVCQ+xkwTdMnxZjiYA3C/NlRIb1+y12D9YmNB7iPOju1xrQW70eYw2N+FNb4p70LJIy+9k9pTSKEn3aOTmWZ1b1s2ofNW7Lf4EP+F3PSTDFMysXH++nlZUrzr56Rr8mkOxJI7IfHugRhdPLZpKu7lnyS9j1/6KwaDSDV8zc+rM/mSlQ60YHTEhJ2ka3wBOHXqLFMFcLAN+zoTN4XH/T3PjG784Gd0E/0MKZuM9V2NxMsl/y6EwnS03jihanDjNrbyra55JgjgOnuo3Xhb9JHyix8++xyc08oEpLxKToga6pW8fy89ZhXXzKVgW7lHHUdIW4c2Xn/17RktzYkZ9hog1ghgcjcEKSBqbEnUK47MhBl3bdamnTdF', '', 'm4L6okcGwVhWcSFgQxOVJvQaYZ1hmqz0gvjGjyPgX7dVYHYJhqkClYTcXz5r0T/Zm2fWvB0CSMlvjW/mTYYlKheC7e+ExleOBa/jODxDRGpUOaEyEz6bHKQ0l1amVGup94s/lXYxa/OFPySPCJpPT9uzRV+ue3tO4ugyuDYV4ZAdv7gBzLrnJaUC4hc0bOcgK1JIku90wFPfpDD8P38LueU7s7cx+uRZp2x6Nn2/lRw=', 'zMu4LWAlivMAXPjcQufJJnjTCka9vJ04dSiGHWbqUSjgGHR8w2XhXoBPQMQhUvYxa7XoSKh19yJcPTi4nOCmcoKOQQxiyoQMLBfn0/8Wlbadv3QOHGdHMVFLAzArcnp4f53WfVNLvGccXXaatGx4FzYR0B98pPCczBsANhQ35fnaiuu2IH1I/niIeHWJbWret2wJGfgKanXanjt+nYCP8efZf+8gjvMIhRmUxpG1h7s=', '["v. 翻译；转化；解释"]', '[trænsˈleɪt]', '', '四级', 'trans·late', 'trans', '', '', '', 1, 0, 1, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('computer', '[kəmˈpjuːtə(r)]', 'ORfGIDqLnOwocwxkiTWIhe6X31f3JDul6aOVAVo4ELw=', 'n_cet4,CET4', 'iPpv6vD2MXvya8vLqHcJ3PDlEtpFgFlPACBcKWu6XLkaDPc+53xVVmTNHLRMeGAhXcl400NT2Yl/qDP9hmfo9OHVu2reCtXwamtQPg22KTrdAdmStmE80Fujc5/ojZSpVFyTVeO6BkbytQaEQLmxmA==', '[{"en":"I use my computer to write reports.","cn":"我用电脑写报告。"},{"en":"Computers have changed the way we work.","cn":"电脑改变了我们的工作方式。"}]', '[{"en":"compute","cn":"v. 计算"},{"en":"computation","cn":"n. 计算"}]', '[{"en":"PC","cn":"n. 个人电脑"}]', 1, '{"word":"computer","ph_en":"[kəmˈpjuːtə(r)]","ph_us":"[kəmˈpjuːtər]","mp3_en":"","mp3_us":"","source":"","frequence":4,"trans":["n. 计算机；电脑"],"tags":[6,2],"exchange":[{"name":"复数","word":"computers"}]}', '', '', '', '', '[{"cizu":"computer game","mean_en":"","mean_cn":"电脑游戏","en":"He spends too much time on computer games.","cn":"他在电脑游戏上花了太多时间。"}]', '', '', '', '', '2vMvga1+DGhpTMpS8sWZw4SVKQKBGK/BjLhkDyLVfalI8RWtkRMJDT+xGE4/SBH83J0MVqG6NYg1t34yDYnxywHHmcclKLx+1TMYGMD04q0JfvIsPcIhywuPSKdMBlFiftEWTx8Bqbai4isN6PK6m0GsGXb13yfazh3vk3cfMEojvD+ExrRxKK3PNpSURXSuBcnIPpc+KUTIpn4+tvOoeg==', '["n. 计算机；电脑"]', '[kəmˈpjuːtər]', '', '四级', 'comput·er', '', 'er', '', 'comput', 1, 0, 1, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('culture', '[ˈkʌltʃə(r)]', '/ukl0IukMtUNLzj8j+tGVtbK20E7fLRQaqxlfSnO41m6msO3uIFNKg+gdYiCvEs4T/rNwlSAcGErMYRi3SQ+Rg==', 'n_cet4,n_cet6,CET4', 'XV8CC/D2/Bxkr6JjaoKuZL8OwtDMXL1QseW2/cZrEawg3+wDhF8Fzxrbl1RWeK2K1DYEfoXdjO56dfwY3wyUY/ID/Eo214NmV0KhoeafhG/fSGYXIz/667jHX2PieJFW', '[{"en":"We should respect the culture of other countries.","cn":"我们应该尊重其他国家的文化。"},{"en":"Tea is an important part of Chinese culture.","cn":"茶是中国文化的重要组成部分。"}]', '[{"en":"cultural","cn":"adj. 文化的"},{"en":"cultivate","cn":"v. 培养"}]', '[{"en":"civilization","cn":"n. 文明"}]', 1, '{"word":"culture","ph_en":"[ˈkʌltʃə(r)]","ph_us":"[ˈkʌltʃər]","mp3_en":"","mp3_us":"","source":"","frequence":4,"trans":["n. 文化；文明；修养","v. 培养（细菌等）"],"tags":[2,1,0],"exchange":[{"name":"复数","word":"cultures"}]}', '', 'q6qiThLyOKYJhVPafKeT5O+rR1QiQoSGoUclBcR+jEoX8ErBwgDsPlUDBf6KECgOCp9g4KMGhGTOqu7TX32qHTD/Igta56idn04mmlsG/fPZaCtTLw531f/ZkaVLbxL4wwifv9y0VuG2ghdCC0u5pB/OLU/+xIWO4kMDlM1SvuAkOYPHRlI0xcniJuActyx6rj2i7c7VBIMi/L5LkUQFjoe+OP1vJK+2dORpT0kpZwj7t+ZEv7Ng+KBcseGMeKlV5mzvh6g9Kcm6D4WNuPsdsKnqZvTbWpJDT74ThCkKju6Hw+0pbilEeocVGL7NkzgcoqWlxNfoxgWG1MKlmEAy5E4e0XnmC8tOBlV/Umm1C6jthIL+D1amCvVfdTX6Y8Gq26Z1couZxBwQLp01UlgCPmpsSdQrjsyEGXdt1qadN0U=', '', '', '', '', '', '', 'Pta1EGQXiyJHjCSSgImkbDxiixqHCoDq36SfzwmW33gYAVwoBwyGw7RW2WveK/yk7q3uBWo+TJbcfWrdmUcq4YfmEugfon2gnfNq7PG8Q1mk5HUn+U+gPLcmbsN58t748KtxTh9w82yX9eSmgB2H/K0gZeHZ4vTSqIyyX8CsmfS8VHuBla3Pz8yin44dARv+5TuztzH65FmnbHo2fb+VHA==', '2vMvga1+DGhpTMpS8sWZw4TyHZL+DeaddXmI0QVzrGRI8RWtkRMJDT+xGE4/SBH83J0MVqG6NYg1t34yDYnxyyWQKJOnBvHtZ9P/o9Wg22bQfPVGeOkMdxxNtS7LEfrHUfVo1KCCEdFUavetKDAb1ZyUcikpY6aMIJ175fN81EsXH0DDL7zuV5Zqj2JZB9ySHJ/nLf5fp8V9Ad1ho2+EgV2k4AnVn62s2D7ySCnZd/Y=', '["n. 文化；文明；修养","v. 培养（细菌等）"]', '[ˈkʌltʃər]', '', '四级', '', '', '', '', '', 1, 1, 1, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('environment', '[ɪnˈvaɪrənmənt]', '8ckHICp8NSEGujrCMVVDHganLjrwUmNw4a+y4XPW+qv8nFb7BU+HYUqv76hEdPcS', 'n_cet4,n_cet6,CET4', 'YjeMhYGLPFMwaQUm6HmxPuwd1IuLw0xVh8E6Tgyd094sZo+VlCV2mbHz0vhayR4iLlsUk4bYoXemyVRt96jieEpPjk0XRXERHuJqkd2B+L6c0sAX0qaAfG44k0HTtwBmbA57MNfxsYfIr2EJimmpBQ==', '[{"en":"We must protect the environment for future generations.","cn":"我们必须为子孙后代保护环境。"},{"en":"Children need a safe environment to grow up in.","cn":"孩子们需要一个安全的成长环境。"}]', '[{"en":"environmental","cn":"adj. 环境的"},{"en":"environmentalist","cn":"n. 环保主义者"}]', '[{"en":"surroundings","cn":"n. 周围环境"},{"en":"setting","cn":"n. 环境；背景"}]', 1, '{"word":"environment","ph_en":"[ɪnˈvaɪrənmənt]","ph_us":"[ɪnˈvaɪrənmənt]","mp3_en":"","mp3_us":"","source":"","frequence":4,"trans":["n. 环境；周围状况；自然环境"],"tags":[2,1,0,5],"exchange":[{"name":"复数","word":"environments"}]}', 'Thb3fEqdTRGZ2GVfJVTWPYt52OyYRx8KsSKITYtiPoX2SbzhmzRQzl7iLVfz7jL1s2U1WGjym2BFEaDVffGGmDQD7VsgpiruAk2djyMdUNo+iepmdY/dpp6mmYCgIN8b3qS77pp4dJUbez3aNvtAsMCKdTXqro48OHnyFz0Ios3U4drhN6H11/leH9el8iYF5B5mpwrF0f5GjrEK8GilnnlwaErRlDwiuOihvw3gzng=', '', '{"mean":"n. 环境","ary":["surroundings","setting","atmosphere"]}', '', '', '', 'ZgpyxBs6oa+NhaEMZuFlUKSlQQnok0rGhicp2FMk+39ufdjn3qKqCiTeY7AjaRfcnVaabLvKhdDi+rZCISRnXj5WLaunjVbrgmOyUoq55HN7IxtpDxx14z1qKWG102Xsw0bVjFrj1XHVZtOxqG1fGB+nJLLPzbUln6xvPnpRBLnPb2Z3kgCmtPAH6Ps4Fv2xqaxCX84grgFkWtRrojatqnbAwqRxpJ5dADSg3EzlcLPZeYNVmtZpPG6/+6DIOMoJuW8rozETeOaivNOdUkwbpSf2SDuPCmMpXA9NrDk2nN46HMfxBiwJ3TSWT6spd2SeXThcCZq7NmhqUBwTDJE/3U9BvzWCmFZ0O64TKz2DtXRO7TbiETWnS50fbRSki8QJTpUv4j6CL6F8QnQ/lCwx2jDYZiHjeidNb/lhkjsv2olbYlK7PLb/BI0uca3+DZ1iBgEpfxO+W60915jVn0srdNo5bgmETuED0hI0tPIHi5Dn2X/vII7zCIUZlMaRtYe7', '', 'g2GwNZqO9CdDSGog26MrfQixjX+ChRKybW/CkkDTUGoaiS3vZlfpMqRSkeTYi/od0J0T8T+fweTdtD8DEGttP4UsYuhRnK9ZTohfXsooeca17OH8HJ/2LD3KlltG8NLjG78ennpf06h98/9PFgpN1fyBaPwS5o4JGHWk26rzh2oSpVJ1YFdPWr99AJ+a/9vHDP/C/SCXTbuBUTiYp3W8L7RCFPBqjSQ5KU2lcHhsin4=', '2vMvga1+DGhpTMpS8sWZwyA5Tsw92OG9YCkm6griiYvgGHR8w2XhXoBPQMQhUvYxa7XoSKh19yJcPTi4nOCmcryRUxHSw8ARPMBx9BOF8J+XXUKzyEi9eBSJTcO4YM6ozhkQJwnHi49480tBLOnD2gmhsiHQR4h4ghkZ7p1BDdU205C9XE52YUvp+Hkf6qzLvgZzlnF2XFNGkbYc1Ed/Kgr0HrvRRqkoahCZfemBHVwHXMPKCyxRxJrWzFbgWsXf', '["n. 环境；周围状况；自然环境"]', '[ɪnˈvaɪrənmənt]', '', '四级', 'environ·ment', '', 'ment', '', 'environ', 1, 1, 1, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('improve', '[ɪmˈpruːv]', '6znl5cLCDu0fDh9zZfAcyzBPLszlVxyBbKESjXLwA/Q=', 'n_cet4,n_cet6,CET4', '35F3xlERGVailVadjGnTviSxBWg1cAA2dLdszFgyrBsE3yGsxET79u5dD71hM+kqjkXEJKa2eGXNz+9DhXJSPeMOrIt9qUPqQLL0R1a4BFV5cGhK0ZQ8Irjoob8N4M54', '[{"en":"Reading every day can improve your English.","cn":"每天阅读能提高你的英语水平。"},{"en":"The weather improved in the afternoon.","cn":"下午天气好转了。"}]', '[{"en":"improvement","cn":"n. 改善；进步"}]', '[{"en":"enhance","cn":"v. 提高；增强"},{"en":"better","cn":"v. 改善"}]', 1, '{"word":"improve","ph_en":"[ɪmˈpruːv]","ph_us":"[ɪmˈpruv]","mp3_en":"","mp3_us":"","source":"","frequence":5,"trans":["v. 改善；提高；改进"],"tags":[2,1,0],"exchange":[{"name":"过去式","word":"improved"},{"name":"过去分词","word":"improved"},{"name":"现在分词","word":"improving"},{"name":"第三人称单数","word":"improves"}]}', '8WbOs9hFrymUD0KyGaK0FJK0241vlodEaR9+unKE+95xRLpUkQ3TLipAtNKhgYUFcHX4BPUkHOCQmHT5RocDYn7mYSPL2wVgfEeSUjwUjKe2HwHYCmc7lv9C/lzMIbl7VN4Ej/RDJwPRB0QYussCn98N/3tuYu0P02gFoW2hSweecImjbZEDQULPz4e5SfelTDaLh9kSB4PnarG86mo9a3lwaErRlDwiuOihvw3gzng=', 'pw3VgM6tACXMNxkOVPM1TO+rR1QiQoSGoUclBcR+jEpzITAcQ+IOdgQUS2rBHSxHJnGXMCZ+Vi3+BFgzi4t/6Bht9MeLUkCApahyXmeXWIkdqKJnUS4RTHrK+xGerpm0tkFMADpZSY8XILuBZ2Gr5Q1/Gq87IBrp5X9ooRMSlILv45xJFqASNsxWHHp2S2OUl7BMA9B5LDvAQ53GpEqDZ3+qvsOY6bHbixx0Elc3Z7EaDdniK/Y0cTQs+OZEnMK/rQuSkyoWAebovEPff4D5gSPt4Wz1Yn/FUbafoOFvNAOVaA4fwLGdQWbt1U+2Y4GZUEF9y56ELHQcmdw/2jAFuM+iFc6DrJ16j52FR+Z+w1Dlogid00rZkVaZgNRH03dWamxJ1CuOzIQZd23Wpp03RQ==', '{"mean":"v. 提高；改善","ary":["enhance","better","upgrade"]}', '{"mean":"v. 恶化","ary":["worsen","deteriorate"]}', '[{"cizu":"improve on","mean_en":"","mean_cn":"改进；胜过","en":"She hopes to improve on her last score.","cn":"她希望超过上次的成绩。"}]', '', 'ZgpyxBs6oa+NhaEMZuFlUIFHjiYAJvPyQxL3FaUNoDSl1ZRPoOLB++QB0LqcyE83d+JeWJPw4wj1v8c+74brnf54jD+C9AbQEjbdCp3ietp6rsEUlw5z2tYyqfs4PilufsWPH7QQMouxQwZzExGcK/sGC5gCNgQYH5sb5Dq3k3QsLgzygrwgPLDhd8SsE5AL6r6bIyH2wg8sPf/DJFj0N3pXJmnbOghEVt0S0pNUqrvPz3H7FW1VqtbpAG/H40RSNrQ7YitbgvQp5QKHuzQX+PnTdO68u11U/7zTwFjw81jp6wC+ewngG8DsyDttg7rwXSqiyU6PXBFPWttP0YPsEGmv842Nl1jCzh7WCmT23MQ3oazA1sO2/YYX9676kTRDDEgcdLTDKbqiwzs/E5R9GJKCZFzb1kygWUNFgFwCBenv1Kq5TNdr0b+qa620ulfGzKVgW7lHHUdIW4c2Xn/17RktzYkZ9hog1ghgcjcEKSBqbEnUK47MhBl3bdamnTdF', '[{"type":"verb","ary":[{"mean":"to become better or to make something better","sentences":["Her health has improved a lot.","They want to improve their service."]}]}]', 'wmCdezlu/58Gtu4mH014gzxiixqHCoDq36SfzwmW33jeoHbR7FgkLCJwKMLMSxuVpCxi0n+sVXoOFZ5gGos8BtnfwaVSe7kUmY9t8eQKJtb+jbGF2LITn4VW6c2yqL+T9iVW/1wR9PuTEa8mQJ7S2nHpr9bh5nWEm9d8LkTC7UcM/8L9IJdNu4FROJindbwvOcQNFvlbi5uI0UNHOdcEIw==', 'zMu4LWAlivMAXPjcQufJJqxcAYXsh8VowF1AWgiVu1rgGHR8w2XhXoBPQMQhUvYxa7XoSKh19yJcPTi4nOCmcplNrwMu0vqEiEXz4XCZvHYROCuOv2JQND9Bt3l95F3C3XZaVwKdod4LkY6UaEhShqIhEt7khKla6+J5rpM10aws8V7FxHieKD5Zoejn7XyvX+70E6YQAd4KcJgoTGU9xIQx7VntpvLq43pzf9V0Qp0=', '["v. 改善；提高；改进"]', '[ɪmˈpruv]', '', '四级', 'im·prove', 'im', '', '', 'prove', 1, 1, 1, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('water', '[ˈwɔːtə(r)]', '0DD2IXBlAFQQgW/MRA91DkDsy7HdRsvdqgbKrLoikabLxyIIMG0QBG4SPZ8pc5Bv', '', 'UnVlEvmDxKioWsixlQAM8uS7VrEoof6Bi75qqXc0tebFwn3xcyWDBXNCTXhBVB8yzXpRz3VUNK5c0hsH0COT+MWiwDOCtWSZ3A/z/s/QltW6M1l3t/AwjG6EgtgH8IDk', '[{"en":"Please give me a glass of water.","cn":"请给我一杯水。"},{"en":"Don''t forget to water the flowers.","cn":"别忘了给花浇水。"}]', '[{"en":"watery","cn":"adj. 水分多的"}]', '', 1, '{"word":"water","ph_en":"[ˈwɔːtə(r)]","ph_us":"[ˈwɔtər]","mp3_en":"","mp3_us":"","source":"","frequence":5,"trans":["n. 水；水域","v. 给…浇水"],"tags":[6],"exchange":[{"name":"复数","word":"waters"},{"name":"过去式","word":"watered"}]}', '', '', '', '', '', '', '', '', '', '2vMvga1+DGhpTMpS8sWZw00IW5bxCy53g90hHOFZSPqcFUZJeVWrq0dODY2oEcaIa7XoSKh19yJcPTi4nOCmcqgdPvFFL3AckOeisqHlHzHnk6p82kX9uJnSVGbBE1O6GPafGycFra9G/g4qnBBm5K9mAfPOcfZhIGjRJCTQEHqEMe1Z7aby6uN6c3/VdEKd', '["n. 水；水域","v. 给…浇水"]', '[ˈwɔtər]', '', '高中', '', '', '', '', '', 0, 0, 0, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('friend', '[frend]', 'VpeiCL83x2MXBcS/SgqRiQQBY767Tzyql+dByhgszUE=', '', 'LXdbHQGlXG7fwXVUpF6hkXeuRh+9G+HCKkeGcdiAfPL+4P2X9VIlO+VHQa0YK5uYsJe5H5f40wb8NeWHimThYHx9Mi0bQoadX595+27IQpygM5tsoUoHaFmO+YQTu25c', '[{"en":"She is my best friend.","cn":"她是我最好的朋友。"},{"en":"A friend in need is a friend indeed.","cn":"患难见真情。"}]', '[{"en":"friendly","cn":"adj. 友好的"},{"en":"friendship","cn":"n. 友谊"}]', '[{"en":"companion","cn":"n. 同伴"},{"en":"partner","cn":"n. 伙伴"}]', 1, '{"word":"friend","ph_en":"[frend]","ph_us":"[frɛnd]","mp3_en":"","mp3_us":"","source":"","frequence":5,"trans":["n. 朋友；支持者"],"tags":[6],"exchange":[{"name":"复数","word":"friends"}]}', '', '', '', '{"mean":"n. 朋友","ary":["enemy","foe"]}', '', '', '', '', '', '2vMvga1+DGhpTMpS8sWZw1vxXWOwSG8dqSFJl/qnE3ngGHR8w2XhXoBPQMQhUvYxa7XoSKh19yJcPTi4nOCmcqLhFSavXBOBZvdy47uvhTqgVus2iuEHTd8P19LOtcawsePTrd85TjDyqxZON+L+ucPf98NuD46IY1r1NFjHAM0HXMPKCyxRxJrWzFbgWsXf', '["n. 朋友；支持者"]', '[frɛnd]', '', '高中', '', '', '', '', '', 0, 0, 0, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('school', '[skuːl]', '8HqliqmY7jD9QxOrDI+Vbhy4A89egU9EQIsJJpGSl0s=', '', 'OQhPsZkdJfC3arHUogk7wAoIOqb71p1KgvOUWce5Ooiw0iA0VRo+FFHsq1SHMoli2PEJei5JyC0iTqDRNQwSBswCp/pJylUTAI1Q9pGj2uk=', '[{"en":"The children walk to school every day.","cn":"孩子们每天步行上学。"},{"en":"He left school at eighteen.","cn":"他十八岁离开了学校。"}]', '[{"en":"scholar","cn":"n. 学者"}]', '[{"en":"academy","cn":"n. 学院"}]', 1, '{"word":"school","ph_en":"[skuːl]","ph_us":"[skul]","mp3_en":"","mp3_us":"","source":"","frequence":5,"trans":["n. 学校；学院；学派"],"tags":[6],"exchange":[{"name":"复数","word":"schools"}]}', '', '', '', '', '', '', '', '', '', '2vMvga1+DGhpTMpS8sWZwxERTWpSydPqV4tRJGbVEIFI8RWtkRMJDT+xGE4/SBH83J0MVqG6NYg1t34yDYnxy5bg5N/jaChQFYEHt5xiks+6gAEBatMFor+iuTltXCK617etJSumog0AvFHKkMU8TGU21nAkp18jpUkG1M4GazZMLokRGhARnh72TThshmKKnTkgGOrwPmEkciqPp6zbag==', '["n. 学校；学院；学派"]', '[skul]', '', '高中', '', '', '', '', '', 0, 0, 0, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('teacher', '[ˈtiːtʃə(r)]', 'OBUEvFEUXH37vNO3IwDOoX4JqzAVACwg9KtqvIgJQFw=', '', 'ZCnrV5Pps00cvYMRLksut53o8mGxEI9a1x/jYNE1pNIRG6Xdff4Ru30RusWMQvlq7MnAyB/6J2rO9J2fctCVte6N3ItdFbK0RpdSD1UgjmPn2X/vII7zCIUZlMaRtYe7', '[{"en":"My teacher helped me with my homework.","cn":"老师帮我做了作业。"},{"en":"She wants to be a teacher.","cn":"她想成为一名教师。"}]', '[{"en":"teach","cn":"v. 教"},{"en":"teaching","cn":"n. 教学"}]', '[{"en":"instructor","cn":"n. 指导者"}]', 1, '{"word":"teacher","ph_en":"[ˈtiːtʃə(r)]","ph_us":"[ˈtitʃər]","mp3_en":"","mp3_us":"","source":"","frequence":4,"trans":["n. 教师；老师"],"tags":[6],"exchange":[{"name":"复数","word":"teachers"}]}', '', '', '', '', '', '', '', '', '', '2vMvga1+DGhpTMpS8sWZwxdIcYZZ+yp37rh+W7xWYbngGHR8w2XhXoBPQMQhUvYxa7XoSKh19yJcPTi4nOCmcsjopnOur8QT/WVHVYVogZFcy9BWAv4cYa5uegTFcBuyBquPd8idaVdt+ORO8O+bejr2t7BFMIgQiOfvKtl0y6aEMe1Z7aby6uN6c3/VdEKd', '["n. 教师；老师"]', '[ˈtitʃər]', '', '高中', 'teach·er', '', 'er', 'teach&teaching', 'teach', 0, 0, 0, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('happy', '[ˈhæpi]', 'U+NLCtU5q/wIwuQMpLUvu52zye4exnp3zF+FlFcHCZtsx8ZL/Ktutjvkl3Ao98xx', '', 'xnXYntvvCbiPgrCJ/vxgQIZx3CQLHGK7OStOKlLrPpvWdSbpmNIFNDEzlocFiXhTJFE9LmtZyvWlffDHdAFv0ujld6RMdg7X2n1Dxl93jfONF1CTLzFq4Y/kkYJ7yOmM', '[{"en":"I am happy to help you.","cn":"我很乐意帮助你。"},{"en":"They lived a happy life.","cn":"他们过着幸福的生活。"}]', '[{"en":"happiness","cn":"n. 幸福"},{"en":"happily","cn":"adv. 快乐地"}]', '[{"en":"glad","cn":"adj. 高兴的"},{"en":"cheerful","cn":"adj. 快乐的"}]', 1, '{"word":"happy","ph_en":"[ˈhæpi]","ph_us":"[ˈhæpi]","mp3_en":"","mp3_us":"","source":"","frequence":5,"trans":["adj. 快乐的；幸福的；乐意的"],"tags":[6],"exchange":[{"name":"比较级","word":"happier"},{"name":"最高级","word":"happiest"}]}', '', '', '{"mean":"adj. 快乐的","ary":["glad","cheerful","delighted"]}', '{"mean":"adj. 快乐的","ary":["sad","unhappy"]}', '', '', '', '', '', 'AQdKNqyDhnchHlxMjynn+gdtMIhnr5ucno/6VSMOxhvZxXdJxSC1L2tdNMQ1B7P+QEcFc+ItNHH8n3FRQbfhkmQ977g8+E+MJehCElh8KbCXM67WUt+zA4M3U85MC0LkE30VGB6pYrJwQQx+Mk3eWEp7/iVSbDxcwKo6XaNA9eUM0oXTTB/LYG+5/vvUGJIeBcnIPpc+KUTIpn4+tvOoeg==', '["adj. 快乐的；幸福的；乐意的"]', '[ˈhæpi]', '', '高中', '', '', '', '', '', 0, 0, 0, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('important', '[ɪmˈpɔːtnt]', 'LU8J6/bpH5RlfOP2XcTH7fHHHz3rD7vEJL4OorclTwlUXJNV47oGRvK1BoRAubGY', 'n_cet4,CET4', 'NJ7NUYA5BimvXqDhI/KlqIE1s42Am7VOMR5QRcYscSroMvtuwgO1gXL/MGryFMtWNQA6v15Uy+umlQ2JnEJoVA==', '[{"en":"It is important to get enough sleep.","cn":"获得充足的睡眠很重要。"},{"en":"Education plays an important role in society.","cn":"教育在社会中起着重要作用。"}]', '[{"en":"importance","cn":"n. 重要性"}]', '[{"en":"significant","cn":"adj. 重要的"},{"en":"essential","cn":"adj. 必不可少的"}]', 1, '{"word":"important","ph_en":"[ɪmˈpɔːtnt]","ph_us":"[ɪmˈpɔrtnt]","mp3_en":"","mp3_us":"","source":"","frequence":5,"trans":["adj. 重要的；有影响的"],"tags":[6,2],"exchange":[{"name":"比较级","word":"more important"},{"name":"最高级","word":"most important"}]}', '', '', '{"mean":"adj. 重要的","ary":["significant","essential","vital"]}', '{"mean":"adj. 重要的","ary":["unimportant","trivial"]}', '', '', '', '', '', 'AQdKNqyDhnchHlxMjynn+rILMMNC6hngV28G40JNYwU7x5ZhDuin+9KsDdkvAGx1pkgC5cY0+b/tGXDmDFvBo9F1bK4XUgjnMHb8LUEww39a5EFlgUQR8wSCZjM0U+px3V57rqW5lFWOBuz1N2+QCccXBPL7jENFQ4B7rbJ/DnP0jOwxljEeo7FWUZUaVzzjwbRv9DoT5vaI6hyvO5UyQA==', '["adj. 重要的；有影响的"]', '[ɪmˈpɔrtnt]', '', '四级', '', '', '', '', '', 1, 0, 1, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('develop', '[dɪˈveləp]', 'gndh/YEVULHFrYTDz2YHU8Pvg4HaPMZOoCSbhWz7PNCaThELULdivLxaWZNBrc+VsL+lRPSaGU1abLVIwFbACw==', 'n_cet4,n_cet6,CET4', 'XwRjb16AVd3mWIpH/+JJp/CoZy03xQcyrSjENVEUzopHoWQgYEhKdkvYmUXLbPTGEbX/5iVXrBA1qQtQYq6COeUl3fBHL0ThFd1dI3fytTI/20km23jGTKPpCJ7iFVzhVFyTVeO6BkbytQaEQLmxmA==', '[{"en":"The company is developing new software.","cn":"这家公司正在开发新软件。"},{"en":"Reading helps children develop their imagination.","cn":"阅读帮助孩子发展想象力。"}]', '[{"en":"development","cn":"n. 发展"},{"en":"developer","cn":"n. 开发者"}]', '[{"en":"grow","cn":"v. 成长"},{"en":"evolve","cn":"v. 演变"}]', 1, '{"word":"develop","ph_en":"[dɪˈveləp]","ph_us":"[dɪˈvɛləp]","mp3_en":"","mp3_us":"","source":"","frequence":5,"trans":["v. 发展；开发；培养；冲洗（照片）"],"tags":[2,1,0],"exchange":[{"name":"过去式","word":"developed"},{"name":"过去分词","word":"developed"},{"name":"现在分词","word":"developing"},{"name":"第三人称单数","word":"develops"}]}', 'n+3aemip2SmrJLVcJZAGPb3dcm7I6bnbqOVJaiy+CMUaR/AKQ7ANqREELQKP7Pgjs3mEj9GDibwON1j287BlyOKXZzeYYRXRX7y9kr5m4++KiI/x3SLRFhxInEv760tfDLKH7AvfE3XM/7if5R1RwP6wPA1V1pBenCD23aG6nv4Fycg+lz4pRMimfj6286h6', '', '{"mean":"v. 发展","ary":["grow","evolve","expand"]}', '', '[{"cizu":"develop into","mean_en":"","mean_cn":"发展成为","en":"The town developed into a big city.","cn":"这个小镇发展成了一座大城市。"}]', '', 'ZgpyxBs6oa+NhaEMZuFlUM3V+yQgzLtWp05FVHmR+KWsXjBavtw7o4Dpmm1VjIKwd+JeWJPw4wj1v8c+74brnf54jD+C9AbQEjbdCp3ietp6rsEUlw5z2tYyqfs4Pilu9OHsxWR28z0s9Kpsc9X149em041MY+kBIZ9Bt2i5UqF87FZw9kQQn5e1g5Xtf4O04SXqrMb1uOh6Uss2AWG2tM/ZsdslMoDAw8xFisgXHuA7y68C8kusj5ra4M9AnyoTZeim+PwkmDDtjkNXjnnetk5dXTJJq2yXJNOLJY14hhzb/bm83EvPC29jOvcDUv651CAfI0eqCP4uJgyjZ08pUW7clgHlVFKFv8U8gCJ/NbDvG4twjQcwoWAfb/A5FVfZIT7WTNzYrqv7aWhWIwYuXz++NYA2Nluog8ROk5e4qO1/zuWH54OsdlwTDfxHgE7I6hAVLEe1zL02pEsSY2fGf7RBXa8nysiDSXIf6p9IziEHXMPKCyxRxJrWzFbgWsXf', '', '1ym+nzzILJpLKZiBnYymjPQaYZ1hmqz0gvjGjyPgX7dqwMxA4L5gSEKS4VRRCSPCF1XFslOrkE0qBIrwN6lr7RzetLEL4Zu9gbtwZzGInL8mtDvZBHO1SG9PaBQxkaTw4IKu4Vb7UqEnyUHgfPGbzgWZWXeyb9WMO1fLiPtvEWAM/8L9IJdNu4FROJindbwv7ghF3oM2cklReEjyJBqZIQ==', 'zMu4LWAlivMAXPjcQufJJhLWEg+cYn/QpHFQBf6CRSZI8RWtkRMJDT+xGE4/SBH83J0MVqG6NYg1t34yDYnxy1KGdYxjQf2kOXsH5AxDryRoLI80XT+OXCnEuhqe4s2xAO6Xr0p58sOSxyaVU1Lrr0+Kkm64PI6M3A0Z6l1v4kF4c3KbysUUQYsIXVQNLgGiEBGQl3OFY4uEoDwMT/7QFwXJyD6XPilEyKZ+PrbzqHo=', '["v. 发展；开发；培养；冲洗（照片）"]', '[dɪˈvɛləp]', '', '四级', '', '', '', '', '', 1, 1, 1, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('experience', '[ɪkˈspɪəriəns]', 'xlnPu7va1tbH07mBLr3fKUoQ03hOJEiFYJ95xDwLP565g0hD1vgqKNSxUa6NAZufXw1B5VyYWrKJpbh1FVrrxg==', 'n_cet4,CET4', 'pfG4Q0yRwtYMbEg4I0bgGd2lyXO8+RQ2y4or1qJ7rhOrMu/8yOZuoJ86mNXMSHUERt57x8/Lao8nQUPvAC1vtgFf2iycD3SWn3zS8kJyZnb0Eje8wawTorh95F+qevy54KatYZGqrCNxIvRzB99NQQ==', '[{"en":"She has five years of teaching experience.","cn":"她有五年的教学经验。"},{"en":"Travelling abroad was a wonderful experience.","cn":"出国旅行是一次美妙的经历。"}]', '[{"en":"experienced","cn":"adj. 有经验的"},{"en":"experiential","cn":"adj. 经验的"}]', '[{"en":"knowledge","cn":"n. 知识"},{"en":"undergo","cn":"v. 经历"}]', 1, '{"word":"experience","ph_en":"[ɪkˈspɪəriəns]","ph_us":"[ɪkˈspɪriəns]","mp3_en":"","mp3_us":"","source":"","frequence":5,"trans":["n. 经验；经历；体验","v. 经历；体验"],"tags":[2,1],"exchange":[{"name":"复数","word":"experiences"},{"name":"过去式","word":"experienced"}]}', '', '', '', '', '', '', '', '', '', '2vMvga1+DGhpTMpS8sWZw7MS9C7Ns+pVGEyZ88jJpMngGHR8w2XhXoBPQMQhUvYxa7XoSKh19yJcPTi4nOCmcpUOPItpFu0ISVkIBtBXNyki9J7bMp4q3rhhgH1K8x/iErXmWCnSDY7FSTdu+6L4d0f/ar7pJFNP9dbpuUEBCO/+nbs1LcpYxBZrXPD2RDUuzOeagpuw9AvqI+UKNHvKEQ==', '["n. 经验；经历；体验","v. 经历；体验"]', '[ɪkˈspɪriəns]', '', '四级', '', '', '', '', '', 1, 0, 1, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('knowledge', '[ˈnɒlɪdʒ]', 'My5uW+iJLJWdm0by0E0h1joS58kxc9S07eZnOiXxzCA=', 'n_cet4,CET4', 'vpxD15tlkhLcevieO1qF4UXUsdlS02kHKlVOePLDYwn2UfVQ5YXHIlTDY0RBHUgRwGPpb7BsxpBbXth7yfsPcvSFDpJssP8uNKwPjXzAK9Lq9KRSzDmeh5c833iO9qhd', '[{"en":"Knowledge is power.","cn":"知识就是力量。"},{"en":"He has a good knowledge of history.","cn":"他对历史很了解。"}]', '[{"en":"know","cn":"v. 知道"},{"en":"knowledgeable","cn":"adj. 知识渊博的"}]', '[{"en":"learning","cn":"n. 学问"},{"en":"wisdom","cn":"n. 智慧"}]', 1, '{"word":"knowledge","ph_en":"[ˈnɒlɪdʒ]","ph_us":"[ˈnɑlɪdʒ]","mp3_en":"","mp3_us":"","source":"","frequence":4,"trans":["n. 知识；学问；知道"],"tags":[2,1],"exchange":[]}', '', '', '', '', '', '', '', '', '', '2vMvga1+DGhpTMpS8sWZw8rJnc4T0vXrk0xzxvqa2zZnb3R0vx6ALZGwuO4QIRbXA2x2hYyqUBpli6HjovwrmXQHaVrK2NR6yWd4dBMLUddsgw/1j8O+9n/v1bKnHs4/Ttsu1YpIp71H2MzLEEEOfmpsSdQrjsyEGXdt1qadN0U=', '["n. 知识；学问；知道"]', '[ˈnɑlɪdʒ]', '', '四级', '', '', '', '', '', 1, 0, 1, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('information', '[ˌɪnfəˈmeɪʃn]', 'D6Ci9lwkP25xIj7A6GJ3VfhVyc9mDwFLPkaXcoP//vM=', 'n_cet4,CET4', 'auQPsC5EVlbRLsSzpeV1CPM8I7a4tf5MWbtRolNyn76u5puetxouEmD98K9G+oXVJahd+H2CBcMGpa+4BAoCaloNxyOjyFeiPntL+pE/b12/VbdVQPrI8+LkLe73QfIWDUgfBIk2ET/5bVnxfDwhNg==', '[{"en":"For more information, please visit our website.","cn":"欲了解更多信息，请访问我们的网站。"},{"en":"The internet gives us a lot of information.","cn":"互联网给我们提供了大量信息。"}]', '[{"en":"inform","cn":"v. 通知"},{"en":"informative","cn":"adj. 提供信息的"}]', '[{"en":"data","cn":"n. 数据"},{"en":"news","cn":"n. 消息"}]', 1, '{"word":"information","ph_en":"[ˌɪnfəˈmeɪʃn]","ph_us":"[ˌɪnfərˈmeɪʃn]","mp3_en":"","mp3_us":"","source":"","frequence":5,"trans":["n. 信息；资料；消息"],"tags":[2,1],"exchange":[]}', '', '', '', '', '', '', '', '', '', '2vMvga1+DGhpTMpS8sWZwzLgLzQ/tct7IeLzIyZkXXZI8RWtkRMJDT+xGE4/SBH83J0MVqG6NYg1t34yDYnxyw6/2tGAPAp0HOgWwcdr+BhCcI/J0HDvNuSsjoXlJyu/78aV7mkUXs+xWasB6E9W982zmxKGdxUHAXjYigfnaItDWxNfwtlQeGb0CrzMUZAgBfVaIS23tESxziWByODU2zz4FclRJgVTQpoTNgD7z4SEMe1Z7aby6uN6c3/VdEKd', '["n. 信息；资料；消息"]', '[ˌɪnfərˈmeɪʃn]', '', '四级', 'in·form·ation', 'in', 'ation', '', 'form', 1, 0, 1, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('government', '[ˈɡʌvənmənt]', '/Yp9N5groBvx5VMc7DRUOIx5lLnApszifTI1RJht5Ho=', 'n_cet4,CET4', 'eRG7jUIqesOjW4a3QdGtIDDW01QoeOnLEHKEsGLfSyuQjJT8ivUYMm6tv7WAKqlALdjHakPkxyiPefXykge3BTDW01QoeOnLEHKEsGLfSytBWt2IRTRc0WhzHpwwPNtT', '[{"en":"The government has announced a new policy.","cn":"政府宣布了一项新政策。"}]', '[{"en":"govern","cn":"v. 统治；管理"},{"en":"governor","cn":"n. 州长"}]', '[{"en":"administration","cn":"n. 行政机关"}]', 1, '{"word":"government","ph_en":"[ˈɡʌvənmənt]","ph_us":"[ˈɡʌvərnmənt]","mp3_en":"","mp3_us":"","source":"","frequence":5,"trans":["n. 政府；管理；治理"],"tags":[2,1],"exchange":[{"name":"复数","word":"governments"}]}', '', '', '', '', '', '', '', '', '', '2vMvga1+DGhpTMpS8sWZw59iAq/nDr24AwhxLX2p4GJI8RWtkRMJDT+xGE4/SBH83J0MVqG6NYg1t34yDYnxy4XKcyS2sV5D+Zh7c+0B6+EYnTll2Qs5Q93THBL9OYty5yOP+HK+jtue/xuZ5Ued1BYPIio3vTV47ISnkkam7xd7PCLwU8Su0qWZXHGurr5KEFRn/1hHwlpEmYEdDM3h3QXJyD6XPilEyKZ+PrbzqHo=', '["n. 政府；管理；治理"]', '[ˈɡʌvərnmənt]', '', '四级', 'govern·ment', '', 'ment', '', 'govern', 1, 0, 1, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('economy', '[ɪˈkɒnəmi]', 'x4/KXZXuEzUviqVNh1jOOlBynZtE0UTotyNAKBuqpB4=', 'n_cet4,n_cet6,CET6', 'pXfJr+afOsTi7pDvOPFiTYmoxfNQRpIphv7sKGQh1RSMipQkazJcnOZ6yaiOBDXe065vPCzINQ5PSGnYTMzw1HzPdY4L4CcH+METAB8gjFJibEDhqgM/Xg6y6r761uym', '[{"en":"The economy grew by three percent last year.","cn":"去年经济增长了百分之三。"},{"en":"Tourism is important to the local economy.","cn":"旅游业对当地经济很重要。"}]', '[{"en":"economic","cn":"adj. 经济的"},{"en":"economical","cn":"adj. 节约的"}]', '[{"en":"thrift","cn":"n. 节俭"}]', 1, '{"word":"economy","ph_en":"[ɪˈkɒnəmi]","ph_us":"[ɪˈkɑnəmi]","mp3_en":"","mp3_us":"","source":"","frequence":4,"trans":["n. 经济；节约"],"tags":[2,1,0],"exchange":[{"name":"复数","word":"economies"}]}', '', '', '', '', '', '', '', '', 'm4L6okcGwVhWcSFgQxOVJgixjX+ChRKybW/CkkDTUGpqhkJyKI7Ng79P0v0tSgNeAActpQtw6Ycc9OHQTfZvT/T8iFK3ZY+PbIqZabGNL26uonKeBtid7j4qjyqhq+b5R6nl/r1ZPJsUCaHZuNZkwi6YWDOPOwcVpUSMB535gPs1d85KZayKANppqeD8ccKcSWQ60e8ApCryljUFNWaTug==', '2vMvga1+DGhpTMpS8sWZwwcO4QqGXp5L0umBpy5j9V3gGHR8w2XhXoBPQMQhUvYxa7XoSKh19yJcPTi4nOCmcv5koQq/4l9ilBhog0BSBlDaulyfrFuTaIPiHSdZZoAersnPz7T0Ywnrc7SwQl7NZk45h9jyw2FV/KB5US/5nfwKxwUH+ObCOIAjvY9voUOQq+4HQCX0w45nmGi/EXC6cOfZf+8gjvMIhRmUxpG1h7s=', '["n. 经济；节约"]', '[ɪˈkɑnəmi]', '', '六级', '', '', '', '', '', 1, 1, 0, 1);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('society', '[səˈsaɪəti]', 'JgKTJOA73LlGyyaHkiMfJ4dOi8IpUC6mLY5wflBmYng=', 'n_cet4,n_cet6,CET6', 'AwvwrznbbVLaJ/utKpNof5iffPjTmGdelNl/IuvoFBdXmYQDHAGPhFKT7+xXBJksfNg9Ca8OcCBEYjtY1cEHuYnH8CWZsPXOagTQdzaIwdejoK1OcilH6c6GEpf8WLoR', '[{"en":"Technology has changed modern society.","cn":"科技改变了现代社会。"}]', '[{"en":"social","cn":"adj. 社会的"},{"en":"sociology","cn":"n. 社会学"}]', '[{"en":"community","cn":"n. 社区；团体"}]', 1, '{"word":"society","ph_en":"[səˈsaɪəti]","ph_us":"[səˈsaɪəti]","mp3_en":"","mp3_us":"","source":"","frequence":4,"trans":["n. 社会；协会；交往"],"tags":[2,1,0],"exchange":[{"name":"复数","word":"societies"}]}', '', '', '', '', '', '', '', '', '', '2vMvga1+DGhpTMpS8sWZw+A4HB1Rxmx9Ndo3icSaYCtI8RWtkRMJDT+xGE4/SBH83J0MVqG6NYg1t34yDYnxywtLFlwP+OOggI98NMbgPVw5fU0mY/qhUsottDytbGNBmTsafzWNAp7EtcUPwg2Wz7n358IQqq1oavx8EB0TRyNgEodQudxUXeiWBSQF/YP0mrM2abAzKj7xXS6To2WDrA==', '["n. 社会；协会；交往"]', '[səˈsaɪəti]', '', '六级', '', '', '', '', '', 1, 1, 0, 1);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('technology', '[tekˈnɒlədʒi]', '2IDzbxdYQqzxroHDsxRB90yeqgMlqi2LYeJSYYXc6Os=', 'n_cet4,n_cet6,CET6', 'auQPsC5EVlbRLsSzpeV1CPM8I7a4tf5MWbtRolNyn76u5puetxouEmD98K9G+oXVyK6tdtGUyZHkp1+q1NTcyHXtz2ijwumM0VLvUr6NJrtvG13RDNbF+k//e9wiGxge', '[{"en":"Modern technology makes life easier.","cn":"现代科技让生活更便利。"},{"en":"The company invests heavily in new technology.","cn":"这家公司大量投资于新技术。"}]', '[{"en":"technological","cn":"adj. 技术的"},{"en":"technical","cn":"adj. 技术的"}]', '[{"en":"technique","cn":"n. 技巧"}]', 1, '{"word":"technology","ph_en":"[tekˈnɒlədʒi]","ph_us":"[tɛkˈnɑlədʒi]","mp3_en":"","mp3_us":"","source":"","frequence":4,"trans":["n. 技术；科技；工艺"],"tags":[2,1,0],"exchange":[{"name":"复数","word":"technologies"}]}', '', 'iWJPGXsK1XhtNRAsjx0ggu+rR1QiQoSGoUclBcR+jEp3Bf/bRHpdaPjDP06Pv9PXoHWfIbTue2CcjgFKNuJxS5VUZpGDMC07yaAULcbOIb0o0yk+3bh4G2Lh5BgJtSjTgPtF4FWjo2Yioiv8ktoU/GmWbwDVR00/aM7dhoupjUOuOzbZUX79ePz9xsQeKUF1n19SH+2f/1G27tdWgJCjy1CM1pRchE+RrLefk98+WMc6AEbCfsGSdIFVLQnP96tUd1fk6+LZnrLWIvhPJhZ1vNdH7phdzJUfEvy7yS6sRCWmS9h9yn2YxGs9qwfQAj4ws3/uzStMat4+y2CtUEdXxXnmaWavBmI+mfW/nT8E4vt8qtxQhjfA2Vj6neZKedzKX4gVwBfoC0VrK/TFnjhs2A==', '', '', '', '', '', '', '', '2vMvga1+DGhpTMpS8sWZwwLSITBlygZovW3Os+mopMvgGHR8w2XhXoBPQMQhUvYxa7XoSKh19yJcPTi4nOCmchUm43MAdXHSX2z/+dUdjGd7nlbGNiCe90k77KtBP10aoC3ufxOq7POZcRRhXDdtwsiixfXTovirbZ0F8jmoFpebzjFd6nRAsizOBpWaxWc7hDHtWe2m8urjenN/1XRCnQ==', '["n. 技术；科技；工艺"]', '[tɛkˈnɑlədʒi]', '', '六级', 'techno·logy', '', 'logy', '', 'techno', 1, 1, 0, 1);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('education', '[ˌedʒuˈkeɪʃn]', 'xfEzywiSr+vQEt/U1XRgOFeMqNo4FqiAs1SaupVa1V0wylyna8c8PK2d6lVacHFi', 'n_cet4,CET4', 'YS8kSFyAh6Lsg24PKQhxFBV4DPe8lPYOe1yYOapozaV5cZwd2o2cVhDluoX05RR66TQRtdphtvRSulnRJGUoV39Uo9TYH9tLp9Q0y+m/nPQ1o9XfagKLcl9sdqK78RLG', '[{"en":"Education is the key to success.","cn":"教育是成功的关键。"},{"en":"She received a good education.","cn":"她受过良好的教育。"}]', '[{"en":"educate","cn":"v. 教育"},{"en":"educational","cn":"adj. 教育的"}]', '[{"en":"teaching","cn":"n. 教学"},{"en":"schooling","cn":"n. 学校教育"}]', 1, '{"word":"education","ph_en":"[ˌedʒuˈkeɪʃn]","ph_us":"[ˌɛdʒəˈkeɪʃn]","mp3_en":"","mp3_us":"","source":"","frequence":5,"trans":["n. 教育；培养；教育学"],"tags":[6,2],"exchange":[]}', '', '', '', '', '', '', '', '', '', '2vMvga1+DGhpTMpS8sWZwxrZnUEpMbLQst8vYLprNwxI8RWtkRMJDT+xGE4/SBH83J0MVqG6NYg1t34yDYnxy9UG6u11QZiCz+3LDcq7lW9fTmy9Tb5Vl/1rDOVADtlikagmhA3wUayDU0fMYu6AHTIY2caEkKxR3IRuClv4ffB35j0A2WZ8JT/wYmm2kj7I', '["n. 教育；培养；教育学"]', '[ˌɛdʒəˈkeɪʃn]', '', '四级', 'educ·ation', '', 'ation', '', 'educ', 1, 0, 1, 0);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('achieve', '[əˈtʃiːv]', 'PCMMZduV9MrXyexLT7fNMZIrhFdElkBB/ZKlhcY7lONuWUyUFPEouH3EFcvMEN1q', 'n_cet4,n_cet6,CET6', 'xZCi4v4NpUirVvApMNTGjeRwYcpJQQOMI9zrQhz0gA6Go+hkF/XcYEa1ATAE9Dx2MJpDqipTAzquomzkz+de0+1E64AioYJygWU82j3eMexw7pn+7VCe5Lckpt+/r0uE', '[{"en":"She worked hard to achieve her dream.","cn":"她努力工作以实现梦想。"},{"en":"We achieved all our targets this year.","cn":"今年我们实现了所有目标。"}]', '[{"en":"achievement","cn":"n. 成就"}]', '[{"en":"accomplish","cn":"v. 完成"},{"en":"attain","cn":"v. 达到"}]', 1, '{"word":"achieve","ph_en":"[əˈtʃiːv]","ph_us":"[əˈtʃiv]","mp3_en":"","mp3_us":"","source":"","frequence":4,"trans":["v. 实现；达到；取得（成功）"],"tags":[2,1,0],"exchange":[{"name":"过去式","word":"achieved"},{"name":"过去分词","word":"achieved"},{"name":"现在分词","word":"achieving"},{"name":"第三人称单数","word":"achieves"}]}', '6G33adPmyQDKCMYPV4cdFOBBSY23roKRzu3g1RsEg2MbP5uMsJ3Js2RS+1LTr3KzB2zXm0JQZ1Mxg9smexAa6dVWJcNnm3EG+/khVE/FFBJiBRE9dGfblrYZ0tMrvbQLQF4ZZ6BOyy7gjqw2FMX0jkxZ9q0/oaosi3+uLWeYfq1FCs5KKxAyZgihZsaD1lK/VFyTVeO6BkbytQaEQLmxmA==', '', '{"mean":"v. 实现；达到","ary":["accomplish","attain","reach"]}', '{"mean":"v. 实现","ary":["fail","miss"]}', '', '', '', '', 'Pta1EGQXiyJHjCSSgImkbAixjX+ChRKybW/CkkDTUGr+IGIP/8KXvqdCxX70O4Bz4+phoYwNaaBg5RBsXvnv3fjXsJw1LfNRjfsUUhOrJ6MJ6C7qcRGEjX9/6agfG8KthKXgxKBZvOsjLGVzVGZDos+gC/eQi539Rf3odtb1Xo6bujq2SNASA9XtMMhWaKiqdCYGvWYkXbqKE5PDB8v6SA==', 'zMu4LWAlivMAXPjcQufJJhQqSRlXM+ZZydDxQ6JzJNbgGHR8w2XhXoBPQMQhUvYxa7XoSKh19yJcPTi4nOCmcpiXtGanur98uykPvjOj3bJt5FA5s/aOA3H4MYk2TBPp7o6DwUNeM5xbo22XTPu4fr13xeXN8/90XQjsxnwCTHSrh727TP2xQxzkMFbCZHoMwLYvx1obr7JtB1WghlFPVA==', '["v. 实现；达到；取得（成功）"]', '[əˈtʃiv]', '', '六级', '', '', '', '', '', 1, 1, 0, 1);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('analyze', '[ˈænəlaɪz]', 'W0IT6eRun7NIebE8M5ozSZnvICGj4tqNJUyG8mzBStY=', 'n_cet6,CET6', 'COGEWt1K4U+teug0vbN76532CCxc/iA2oaer5f0sxlWVeJf5HZXV9A9FI6TGflYc', '[{"en":"Scientists analyzed the water samples.","cn":"科学家们分析了水样。"}]', '[{"en":"analysis","cn":"n. 分析"},{"en":"analyst","cn":"n. 分析师"}]', '[{"en":"examine","cn":"v. 检查"},{"en":"study","cn":"v. 研究"}]', 1, '{"word":"analyze","ph_en":"[ˈænəlaɪz]","ph_us":"[ˈænəlaɪz]","mp3_en":"","mp3_us":"","source":"","frequence":3,"trans":["v. 分析；分解；解释"],"tags":[1,0,4],"exchange":[{"name":"过去式","word":"analyzed"},{"name":"现在分词","word":"analyzing"},{"name":"第三人称单数","word":"analyzes"}]}', '', '', '', '', '', '', '', '', '', 'zMu4LWAlivMAXPjcQufJJl4IoWRIGx+UU6sGvMuV0bxI8RWtkRMJDT+xGE4/SBH83J0MVqG6NYg1t34yDYnxy9dOeEpmvg2fDjxvruSH0N9mGV3XpW+D3AtkqZyzebNqfvcrKywLscWIIUq96GMyI/poVRA4ZHvAdH5bJ45Tb1WGaHM3VS6CBqGIAqTGARXMt+kQER+ycDUwblL1iEVrDQ==', '["v. 分析；分解；解释"]', '[ˈænəlaɪz]', '', '六级', '', '', '', '', '', 0, 1, 0, 1);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('significant', '[sɪɡˈnɪfɪkənt]', 'LU8J6/bpH5RlfOP2XcTH7TzypypkKXmdyxOS/W8idyJoVj+nNZEqtfyemWsXoY7Z', 'n_cet6,CET6', 'WKg4QY4742lYsRAx9UGtWLhIB1DGUwOhsbMMGhgMXa010lYKHkLZeHAOCzL3CUk8VFyTVeO6BkbytQaEQLmxmA==', '[{"en":"There has been a significant increase in prices.","cn":"价格有了显著上涨。"}]', '[{"en":"significance","cn":"n. 意义；重要性"},{"en":"signify","cn":"v. 表示"}]', '[{"en":"important","cn":"adj. 重要的"},{"en":"notable","cn":"adj. 显著的"}]', 1, '{"word":"significant","ph_en":"[sɪɡˈnɪfɪkənt]","ph_us":"[sɪɡˈnɪfɪkənt]","mp3_en":"","mp3_us":"","source":"","frequence":4,"trans":["adj. 重要的；显著的；有意义的"],"tags":[1,0,4,5],"exchange":[]}', '', '', '{"mean":"adj. 重要的；显著的","ary":["important","notable","considerable"]}', '{"mean":"adj. 重要的","ary":["insignificant","minor"]}', '', '', '', '', '', 'AQdKNqyDhnchHlxMjynn+nXn0oNbEcudegyOePyCH8k7x5ZhDuin+9KsDdkvAGx1pkgC5cY0+b/tGXDmDFvBo28yFH3KGoL8JSen6vpdesOglitsz11dOUe1wj3vc0Zo5by8tVLQ/1a2h++a7QykIJsfz+vjyOYWP6Q1RSDKaPLGEhE/dx2VZ6EznTCTowiNIrz1ZiPSA0QgvvalgGfbqefZf+8gjvMIhRmUxpG1h7s=', '["adj. 重要的；显著的；有意义的"]', '[sɪɡˈnɪfɪkənt]', '', '六级', '', '', '', '', '', 0, 1, 0, 1);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('phenomenon', '[fəˈnɒmɪnən]', '8GumenTEl3OO2UNGZG3nHDZElmDGZAYmS2iYHYngMol7e3d8GujCxBc4lSip8QY3', 'n_cet6,CET6', 'a+m+TzeB08cb0+a2hXg/jXklZ9FzxK5Vmu7lHCpNK8MSqhxBYPPPrrIJT10CTHk5ox+ZJYf+2bjCtxa+R/xThdEGN4hqgE9+sC2/n6cZvDTwXCUeGUYwf+m+p4jasdRABcnIPpc+KUTIpn4+tvOoeg==', '[{"en":"Rainbows are a natural phenomenon.","cn":"彩虹是一种自然现象。"}]', '[{"en":"phenomenal","cn":"adj. 非凡的"}]', '[{"en":"occurrence","cn":"n. 发生的事"}]', 1, '{"word":"phenomenon","ph_en":"[fəˈnɒmɪnən]","ph_us":"[fəˈnɑmɪnən]","mp3_en":"","mp3_us":"","source":"","frequence":3,"trans":["n. 现象；奇迹；杰出的人"],"tags":[1,0,3],"exchange":[{"name":"复数","word":"phenomena"}]}', '', '', '', '', '', '', '', '', '', '2vMvga1+DGhpTMpS8sWZw3SjcWvIJJHBs3r6faupii9I8RWtkRMJDT+xGE4/SBH83J0MVqG6NYg1t34yDYnxy+w4/YQe8OesBdR9dh2PrQxJ9XIasPb/oFINqfYqZUdgpsrP8swLQzqNgIE6eElX8W90+KT5ysPu9UZmCS92HdJbfvmKnUZ8uWgNc2ugLGMqaE0dHnS8LervT+RFowA8CQ==', '["n. 现象；奇迹；杰出的人"]', '[fəˈnɑmɪnən]', '', '六级', '', '', '', '', '', 0, 1, 0, 1);
INSERT INTO all_word (word, pron, trans, level, short_sentence, examples, same_word, jiyi_word, requested, i_base, i_bx, i_cg, i_ty, i_fy, i_cz, i_ly, i_cl, i_yy, i_zt, i_lj, yy_mean, yy_pron, yy_image, yy_dj, yy_content, yy_start, yy_end, yy_family, yy_root, "n_cet4", "n_cet6", "CET4", "CET6") VALUES ('sustainable', '[səˈsteɪnəbl]', 'HVTdEG6MD6mYBMN/mgWxqYRYeHIxdEkeRSbTSJs+GPSpjVmRt7+ZDA/e/+RCP0ag', 'n_cet6,CET6', '3qFPTPWOaDxze466Y4nBOEi0qiaSJ6IJPo/3bzLeLcGfKfURBJ3UMKWrtFIn9glZtulIWUAfg2VT4EJ8mBdkcnyNIlCfquushwz8jErqhyQY1bmZcx4JEnWcspsn51MzjALfB6e8bIiLqTJgCssZ/A==', '[{"en":"We need to find sustainable ways to produce energy.","cn":"我们需要找到可持续的能源生产方式。"}]', '[{"en":"sustain","cn":"v. 维持"},{"en":"sustainability","cn":"n. 可持续性"}]', '[{"en":"renewable","cn":"adj. 可再生的"}]', 1, '{"word":"sustainable","ph_en":"[səˈsteɪnəbl]","ph_us":"[səˈsteɪnəbl]","mp3_en":"","mp3_us":"","source":"","frequence":3,"trans":["adj. 可持续的；能维持的"],"tags":[1,0,5],"exchange":[]}', '', '', '', '', '', '', '', '', 'LToRrjL7Uwv9BOA+u3F4fQixjX+ChRKybW/CkkDTUGqFsbfDDV+f4xMO2xRraF4J2Sf7itR84dhyWqUet47M43JDYeVBkYd6L2sHRPfwchde3qWmC1BXJxFoMfFAuc2vP7+IisI8TtulsW/jBjUj1vj7EYMiqa8SNrsR6Sm/8vnJzB6nta1LbMKFYebQ+5dljtA1GWWs3KcpJUdVxjf8RtvtjaeRPtn2hTGOlqouBp4HXMPKCyxRxJrWzFbgWsXf', 'AQdKNqyDhnchHlxMjynn+pf80fcnUBEqYYokVvwBEgzRQTjehZbm4nCalasv6Ei2AsQKjXZCyh7FX0XDqmbWBD1M05ExvXtRNOtzPi9SROZtzjZGy5qXurFGoPg30iFsPNOEMg7yl3jpUo6qZj09RRWXLelQNcW4FIzKLsfH0BSbv0d9ySV32t2mxK9sG2xN38FIC31jl7HWJSEGdPaj4vjD/BBaZ8T+r0Qgpf0JPPyTDIQmjNtG+YaDDusCZSv9BcnIPpc+KUTIpn4+tvOoeg==', '["adj. 可持续的；能维持的"]', '[səˈsteɪnəbl]', '', '六级', 'sustain·able', '', 'able', '', 'sustain', 0, 1, 0, 1);

-- learn list of the package a fresh install starts on (WordTypeItem.getCurrentItem: first n_ item),
-- as LearnWordMG.processResetLearnList would build it: listIndex = position / 20 (default section size)
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('study', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('language', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('translate', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('computer', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('culture', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('environment', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('improve', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('important', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('develop', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('experience', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('knowledge', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('information', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('government', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('education', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('book', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('economy', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('society', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('technology', 0, 0, 0, '');
INSERT INTO learned_word_list (word, listIndex, rightNum, wrongNum, studyDate) VALUES ('achieve', 0, 0, 0, '');

-- prefixes / suffixes (StartEndModel; the tap on yy_start / yy_end looks up name in lower case)
INSERT INTO word_start (name, category, mean) VALUES ('trans', '方位', '表示“横过，越过，转移，变换”，如 transport 运输，translate 翻译');
INSERT INTO word_start (name, category, mean) VALUES ('im', '否定/方向', '1. 表示否定“不，非”（用于 b, m, p 前），如 impossible；2. 表示“进入，使…”，如 import, improve');
INSERT INTO word_start (name, category, mean) VALUES ('in', '否定/方向', '1. 表示否定“不，无”，如 incorrect；2. 表示“向内，进入”，如 inform, include');
INSERT INTO word_start (name, category, mean) VALUES ('re', '重复', '表示“再，又，重新”或“回，向后”，如 review 复习，return 返回');
INSERT INTO word_start (name, category, mean) VALUES ('un', '否定', '表示“不，非，相反”，如 unhappy 不快乐的，unable 不能的');
INSERT INTO word_end (name, category, mean) VALUES ('ment', '名词后缀', '表示行为、状态、过程或结果，如 environment 环境，government 政府');
INSERT INTO word_end (name, category, mean) VALUES ('er', '名词后缀', '表示“…的人”或“…的物”，如 teacher 教师，computer 计算机');
INSERT INTO word_end (name, category, mean) VALUES ('ation', '名词后缀', '表示行为、过程、状态或结果，如 information 信息，education 教育');
INSERT INTO word_end (name, category, mean) VALUES ('able', '形容词后缀', '表示“可…的，能…的”，如 sustainable 可持续的，readable 可读的');
INSERT INTO word_end (name, category, mean) VALUES ('logy', '名词后缀', '表示“…学，…论”，如 technology 技术，biology 生物学');

-- article categories: CategoryListView(context, 0) reads type 0 ("精彩推荐" is shown as "精彩内容")
INSERT INTO type_section (section_id, section_name, section_index, type) VALUES ('t0_1', '精彩推荐', 0, 0);
INSERT INTO type_section (section_id, section_name, section_index, type) VALUES ('t0_2', '考试', 1, 0);
INSERT INTO type_section (section_id, section_name, section_index, type) VALUES ('t0_3', '主题', 2, 0);
INSERT INTO type_item (section_id, item_name, item_index) VALUES ('t0_1', '热门', 0);
INSERT INTO type_item (section_id, item_name, item_index) VALUES ('t0_1', '双语', 1);
INSERT INTO type_item (section_id, item_name, item_index) VALUES ('t0_1', '听力', 2);
INSERT INTO type_item (section_id, item_name, item_index) VALUES ('t0_2', '四级', 0);
INSERT INTO type_item (section_id, item_name, item_index) VALUES ('t0_2', '六级', 1);
INSERT INTO type_item (section_id, item_name, item_index) VALUES ('t0_2', '考研', 2);
INSERT INTO type_item (section_id, item_name, item_index) VALUES ('t0_2', '雅思', 3);
INSERT INTO type_item (section_id, item_name, item_index) VALUES ('t0_3', '科技', 0);
INSERT INTO type_item (section_id, item_name, item_index) VALUES ('t0_3', '文化', 1);
INSERT INTO type_item (section_id, item_name, item_index) VALUES ('t0_3', '教育', 2);
INSERT INTO type_item (section_id, item_name, item_index) VALUES ('t0_3', '环境', 3);
INSERT INTO type_item (section_id, item_name, item_index) VALUES ('t0_3', '经济', 4);

-- address (AddressModel): province xx0000, city xxxx00, district xxxxxx
INSERT INTO address_area (addressId, addressName, addressType) VALUES ('110000', '北京市', 0);
INSERT INTO address_area (addressId, addressName, addressType) VALUES ('110100', '北京市', 1);
INSERT INTO address_area (addressId, addressName, addressType) VALUES ('110101', '东城区', 2);
INSERT INTO address_area (addressId, addressName, addressType) VALUES ('110102', '西城区', 2);
INSERT INTO address_area (addressId, addressName, addressType) VALUES ('110105', '朝阳区', 2);
INSERT INTO address_area (addressId, addressName, addressType) VALUES ('110108', '海淀区', 2);
INSERT INTO address_area (addressId, addressName, addressType) VALUES ('440000', '广东省', 0);
INSERT INTO address_area (addressId, addressName, addressType) VALUES ('440100', '广州市', 1);
INSERT INTO address_area (addressId, addressName, addressType) VALUES ('440103', '荔湾区', 2);
INSERT INTO address_area (addressId, addressName, addressType) VALUES ('440104', '越秀区', 2);
INSERT INTO address_area (addressId, addressName, addressType) VALUES ('440106', '天河区', 2);
INSERT INTO address_area (addressId, addressName, addressType) VALUES ('440300', '深圳市', 1);
INSERT INTO address_area (addressId, addressName, addressType) VALUES ('440303', '罗湖区', 2);
INSERT INTO address_area (addressId, addressName, addressType) VALUES ('440304', '福田区', 2);
INSERT INTO address_area (addressId, addressName, addressType) VALUES ('440305', '南山区', 2);

-- schools (tab4/account/school/SchoolModel); type 1 大学, 2 高中, 3 初中
INSERT INTO school_province (uniqueId, name, type, rowIndex) VALUES ('p1_11', '北京', 1, 0);
INSERT INTO school_province (uniqueId, name, type, rowIndex) VALUES ('p1_44', '广东', 1, 1);
INSERT INTO school_province (uniqueId, name, type, rowIndex) VALUES ('p2_11', '北京', 2, 0);
INSERT INTO school_province (uniqueId, name, type, rowIndex) VALUES ('p2_44', '广东', 2, 1);
INSERT INTO school_province (uniqueId, name, type, rowIndex) VALUES ('p3_11', '北京', 3, 0);
INSERT INTO school_province (uniqueId, name, type, rowIndex) VALUES ('p3_44', '广东', 3, 1);
INSERT INTO school_city (uniqueId, name, type, parentId, rowIndex) VALUES ('c2_1101', '北京市', 2, 'p2_11', 0);
INSERT INTO school_city (uniqueId, name, type, parentId, rowIndex) VALUES ('c2_4401', '广州市', 2, 'p2_44', 0);
INSERT INTO school_city (uniqueId, name, type, parentId, rowIndex) VALUES ('c2_4403', '深圳市', 2, 'p2_44', 1);
INSERT INTO school_city (uniqueId, name, type, parentId, rowIndex) VALUES ('c3_1101', '北京市', 3, 'p3_11', 0);
INSERT INTO school_city (uniqueId, name, type, parentId, rowIndex) VALUES ('c3_4401', '广州市', 3, 'p3_44', 0);
INSERT INTO school_city (uniqueId, name, type, parentId, rowIndex) VALUES ('c3_4403', '深圳市', 3, 'p3_44', 1);
INSERT INTO school_name (uniqueId, name, type, parentId) VALUES ('s1_1001', '北京大学', 1, 'p1_11');
INSERT INTO school_name (uniqueId, name, type, parentId) VALUES ('s1_1002', '清华大学', 1, 'p1_11');
INSERT INTO school_name (uniqueId, name, type, parentId) VALUES ('s1_1003', '北京师范大学', 1, 'p1_11');
INSERT INTO school_name (uniqueId, name, type, parentId) VALUES ('s1_4401', '中山大学', 1, 'p1_44');
INSERT INTO school_name (uniqueId, name, type, parentId) VALUES ('s1_4402', '华南理工大学', 1, 'p1_44');
INSERT INTO school_name (uniqueId, name, type, parentId) VALUES ('s1_4403', '深圳大学', 1, 'p1_44');
INSERT INTO school_name (uniqueId, name, type, parentId) VALUES ('s2_1001', '北京市第四中学', 2, 'c2_1101');
INSERT INTO school_name (uniqueId, name, type, parentId) VALUES ('s2_1002', '中国人民大学附属中学', 2, 'c2_1101');
INSERT INTO school_name (uniqueId, name, type, parentId) VALUES ('s2_4401', '广东实验中学', 2, 'c2_4401');
INSERT INTO school_name (uniqueId, name, type, parentId) VALUES ('s2_4402', '华南师范大学附属中学', 2, 'c2_4401');
INSERT INTO school_name (uniqueId, name, type, parentId) VALUES ('s2_4403', '深圳中学', 2, 'c2_4403');
INSERT INTO school_name (uniqueId, name, type, parentId) VALUES ('s3_1001', '北京市第五十五中学', 3, 'c3_1101');
INSERT INTO school_name (uniqueId, name, type, parentId) VALUES ('s3_4401', '广州市第七中学', 3, 'c3_4401');
INSERT INTO school_name (uniqueId, name, type, parentId) VALUES ('s3_4403', '深圳市南山实验学校', 3, 'c3_4403');

COMMIT;
