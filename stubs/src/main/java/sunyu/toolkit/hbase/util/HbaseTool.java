package sunyu.toolkit.hbase.util;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.HBaseConfiguration;
import org.apache.hadoop.hbase.HConstants;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.ConnectionFactory;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.util.Bytes;

/**
 * 替代实现（stubs/）：代替外部库 sunyu.toolkit 的 HbaseTool，仅含本服务调用的成员，
 * 经 hbase-shaded-client 写入真实的 HBase。
 */
public class HbaseTool {

    private final Connection connection;

    public HbaseTool(String zookeeperQuorum, String znodeParent, int threads) {
        Configuration conf = HBaseConfiguration.create();
        conf.set(HConstants.ZOOKEEPER_QUORUM, zookeeperQuorum);
        conf.set(HConstants.ZOOKEEPER_ZNODE_PARENT, znodeParent);
        try {
            connection = ConnectionFactory.createConnection(conf, Executors.newFixedThreadPool(threads));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 按行键写入列族下的各列
     *
     * @param tableName 表名
     * @param family    列族
     * @param rows      行键 -> (列名 -> 值)
     */
    public void put(String tableName, String family, Map<String, Map<String, String>> rows) {
        List<Put> puts = new ArrayList<>();
        rows.forEach((rowKey, columns) -> {
            Put put = new Put(Bytes.toBytes(rowKey));
            columns.forEach((column, value) -> put.addColumn(Bytes.toBytes(family), Bytes.toBytes(column), Bytes.toBytes(value)));
            puts.add(put);
        });
        try (Table table = connection.getTable(TableName.valueOf(tableName))) {
            table.put(puts);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
