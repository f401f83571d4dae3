CREATE TABLE userInfo (
    RecId INTEGER PRIMARY KEY,
    user_name TEXT,
    password TEXT,
    old_password TEXT,
    editor_font_name INTEGER,
    editor_font_size INTEGER,
    editor_bg_color INTEGER,
    editor_fg_color INTEGER,
    tree_bg_color INTEGER,
    tree_fg_color INTEGER,
    lang_code TEXT
);

CREATE TABLE data_groups (
    GroupId INTEGER PRIMARY KEY,
    GroupName TEXT,
    RecordNo INTEGER
);

CREATE TABLE user_data (
    RecId INTEGER PRIMARY KEY,
    InsertDateTime TEXT,
    RecordTitle TEXT,
    ExtraSearchTags TEXT,
    RecordDetail TEXT,
    isFavorite INTEGER,
    isLock INTEGER,
    isDeleted INTEGER,
    GroupId INTEGER,
    click_count INTEGER
);

CREATE TABLE refuser_data (
    REFID INTEGER PRIMARY KEY,
    LRID INTEGER
);

CREATE TABLE refdata_groups (
    REFID INTEGER PRIMARY KEY,
    LRID INTEGER
);

INSERT INTO refuser_data (REFID, LRID) VALUES (1, 0);

INSERT INTO refdata_groups (REFID, LRID) VALUES (1, 0);
