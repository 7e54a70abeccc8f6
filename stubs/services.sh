#!/usr/bin/env bash
# 本机测试环境：在 127.0.0.1 上启动本服务所需的真实服务端并等待就绪，stop 按记录的 PID 结束 start 所启动的进程。
#   Redis 集群节点（Debian 的 redis-server，端口 7000，全部槽位）
#   MariaDB（Debian 的 mariadb-server，库 bigdata 及 src/main/resources/schema.sql）
#   Kafka broker（KRaft，Maven Central 上的 kafka_2.13 jar，端口 19092，自动建 topic）
#   HBase standalone（Maven Central 上的 hbase-server jar，ZooKeeper 端口 2181，表 command、farm_command）
# 数据与日志在 .services/（git 忽略）。用法：stubs/services.sh start|stop
set -euo pipefail

ROOT=$(cd "$(dirname "$0")/.." && pwd)
STUBS="$ROOT/stubs"
DIR="$ROOT/.services"

log() { echo "[services] $*"; }

wait_for() { # 描述 超时秒数 命令...
    local what=$1 limit=$2; shift 2
    for _ in $(seq 1 $((limit * 4))); do
        if "$@" >/dev/null 2>&1; then log "$what 就绪"; return 0; fi
        sleep 0.25
    done
    log "$what 启动超时"; return 1
}

port_open() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

apt_install() {
    [ -n "${APT_UPDATED:-}" ] || { apt-get update -qq; APT_UPDATED=1; }
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "$@" >/dev/null
}

start_redis() {
    command -v redis-server >/dev/null || apt_install redis-server
    mkdir -p "$DIR/redis"
    if ! redis-cli -p 7000 ping >/dev/null 2>&1; then
        rm -f "$DIR/redis/nodes-7000.conf"
        redis-server --port 7000 --bind 127.0.0.1 --cluster-enabled yes --cluster-config-file "$DIR/redis/nodes-7000.conf" \
            --dir "$DIR/redis" --save '' --appendonly no --daemonize yes --pidfile "$DIR/redis.pid" --logfile "$DIR/redis/redis-7000.log"
        wait_for "Redis" 20 redis-cli -p 7000 ping
        redis-cli -p 7000 cluster addslotsrange 0 16383 >/dev/null
    fi
    wait_for "Redis 集群" 30 sh -c "redis-cli -p 7000 cluster info | grep -q cluster_state:ok"
}

start_mariadb() {
    command -v mariadbd >/dev/null || apt_install mariadb-server
    if ! mysqladmin ping >/dev/null 2>&1; then
        mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
        [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql >/dev/null
        start-stop-daemon --start --oknodo --background --make-pidfile --pidfile "$DIR/mariadb.pid" --exec /usr/sbin/mariadbd -- --user=mysql
        wait_for "MariaDB" 60 mysqladmin ping
    fi
    mysql -e "CREATE DATABASE IF NOT EXISTS bigdata;
        CREATE USER IF NOT EXISTS 'bigdata'@'localhost' IDENTIFIED BY 'bigdata';
        CREATE USER IF NOT EXISTS 'bigdata'@'127.0.0.1' IDENTIFIED BY 'bigdata';
        GRANT ALL ON bigdata.* TO 'bigdata'@'localhost';
        GRANT ALL ON bigdata.* TO 'bigdata'@'127.0.0.1';"
    mysql bigdata < "$ROOT/src/main/resources/schema.sql"
}

jars() { # 名称：把 stubs/名称/pom.xml 的依赖复制到 .services/名称/lib
    if [ ! -f "$DIR/$1/lib/.done" ]; then
        log "下载 $1 的 jar"
        (cd "$STUBS/$1" && mvn -q -B dependency:copy-dependencies -DincludeScope=runtime -DoutputDirectory="$DIR/$1/lib")
        touch "$DIR/$1/lib/.done"
    fi
}

start_kafka() {
    if port_open 19092; then return; fi
    jars kafka
    local K="$DIR/kafka"
    cat > "$K/server.properties" <<PROPS
process.roles=broker,controller
node.id=1
controller.quorum.voters=1@127.0.0.1:19093
listeners=PLAINTEXT://127.0.0.1:19092,CONTROLLER://127.0.0.1:19093
advertised.listeners=PLAINTEXT://127.0.0.1:19092
controller.listener.names=CONTROLLER
inter.broker.listener.name=PLAINTEXT
listener.security.protocol.map=PLAINTEXT:PLAINTEXT,CONTROLLER:PLAINTEXT
log.dirs=$K/data
num.partitions=1
auto.create.topics.enable=true
offsets.topic.replication.factor=1
offsets.topic.num.partitions=1
transaction.state.log.replication.factor=1
transaction.state.log.min.isr=1
group.initial.rebalance.delay.ms=0
PROPS
    if [ ! -f "$K/data/meta.properties" ]; then
        java -cp "$K/lib/*" kafka.tools.StorageTool format -t "$(java -cp "$K/lib/*" kafka.tools.StorageTool random-uuid 2>/dev/null)" \
            -c "$K/server.properties" >/dev/null 2>&1
    fi
    nohup java -Xmx512m -cp "$K/lib/*" kafka.Kafka "$K/server.properties" > "$K/kafka.log" 2>&1 &
    echo $! > "$DIR/kafka.pid"
    wait_for "Kafka" 120 port_open 19092
}

start_hbase() {
    local H="$DIR/hbase"
    if ! port_open 2181; then
        jars hbase
        mkdir -p "$H/tmp"
        nohup java -Xmx1g -Djava.net.preferIPv4Stack=true -Dstubs.dir="$DIR" -cp "$STUBS/hbase/conf:$H/lib/*" \
            org.apache.hadoop.hbase.master.HMaster start > "$H/hbase.log" 2>&1 &
        echo $! > "$DIR/hbase.pid"
        wait_for "HBase" 180 grep -q "Master has completed initialization" "$H/hbase.log"
    fi
    java -cp "$H/lib/*" "$STUBS/hbase/CreateTables.java" > "$H/create-tables.log" 2>&1
    log "HBase 表 command、farm_command 就绪"
}

stop_all() {
    for name in hbase kafka redis mariadb; do
        local pidfile="$DIR/$name.pid"
        [ -f "$pidfile" ] || continue
        local pid; pid=$(cat "$pidfile")
        if kill "$pid" 2>/dev/null; then
            for _ in $(seq 1 120); do kill -0 "$pid" 2>/dev/null || break; sleep 0.25; done
            kill -9 "$pid" 2>/dev/null || true
            log "$name 已停止"
        fi
        rm -f "$pidfile"
    done
}

case "${1:-}" in
    start)
        mkdir -p "$DIR/kafka" "$DIR/hbase"
        start_redis
        start_mariadb
        start_kafka
        start_hbase
        ;;
    stop)
        stop_all
        ;;
    *)
        echo "用法: $0 start|stop" >&2
        exit 2
        ;;
esac
