-- 大数据库 bigdata 的表结构（BigdataMapper 所用的表）
CREATE TABLE IF NOT EXISTS farm_business_info (
    id       BIGINT AUTO_INCREMENT PRIMARY KEY,
    did      VARCHAR(64) NOT NULL,
    platform INT         NOT NULL
);

CREATE TABLE IF NOT EXISTS farm_command_photo_log (
    id         BIGINT AUTO_INCREMENT PRIMARY KEY,
    did        VARCHAR(64) NOT NULL,
    content    VARCHAR(255),
    commandNo  BIGINT,
    queue      VARCHAR(64),
    updateTime DATETIME,
    status     INT
);

CREATE TABLE IF NOT EXISTS farm_unlock_log (
    did         VARCHAR(64) NOT NULL PRIMARY KEY,
    content     TEXT,
    user        VARCHAR(64),
    environment VARCHAR(64)
);
