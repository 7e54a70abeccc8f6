/*
 * Shared base for the integration tests. It boots the full Spring context with MockMvc and sends
 * form POSTs to the endpoints. It then reads back what they produced from Kafka, HBase, Redis
 * through the injected template, and the SQL DataSource. The Kafka and HBase helpers connect
 * directly with the servers and quorum read from application properties, so those services must be
 * reachable. Tests make a fresh device id with did() for each case, so lookups by key or row
 * prefix only meet that case's data.
 */
package uml.tech.bigdata.springcloudservicecommand;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.Cell;
import org.apache.hadoop.hbase.CellUtil;
import org.apache.hadoop.hbase.HBaseConfiguration;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.ConnectionFactory;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.kafka.clients.consumer.ConsumerConfig;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.TopicPartition;
import org.apache.kafka.common.serialization.StringDeserializer;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

import uml.tech.bigdata.sdkredis.ext.StringRedisTemplateExt;

/**
 * 测试基类：经 MockMvc 调用服务，再从 README 测试命令所启动的 Kafka、HBase、Redis、MariaDB 中读回结果
 */
@SpringBootTest
@AutoConfigureMockMvc
public abstract class CommandTestSupport {

    /**
     * Static, so one HBase connection is opened on first use by hbase() and then reused by every
     * test class and instance in the JVM.
     */
    private static Connection hbaseConnection;

    @Autowired
    protected MockMvc mockMvc;
    @Autowired
    protected StringRedisTemplateExt redis;
    @Autowired
    DataSource dataSource;
    @Value("${spring.kafka.producer.bootstrap-servers}")
    String kafkaServers;
    @Value("${hbase.zookeeper.quorum}")
    String zookeeper;

    /**
     * 每次调用得到一个新的设备号，测试之间互不影响
     */
    protected static String did() {
        // A 'T' followed by the first 10 hex digits of a random UUID with dashes removed,
        // uppercased, 11 characters in all.
        return "T" + UUID.randomUUID().toString().replace("-", "").substring(0, 10).toUpperCase();
    }

    protected static String base64(String s) {
        // Standard padded Base64 of the string's bytes, used to build the encoded fields the tests
        // expect in records and HBase cells.
        return Base64.getEncoder().encodeToString(s.getBytes());
    }

    /**
     * 以表单参数（名, 值, 名, 值 ...）POST，返回响应体
     */
    protected String post(String path, String... params) throws Exception {
        MockHttpServletRequestBuilder request = MockMvcRequestBuilders.post(path);
        // Arguments are read two at a time as name and value; an odd count makes the last name
        // index past the array and throw.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        // Any non-200 answer fails the test here, and the body is decoded as UTF-8 so Chinese
        // messages compare exactly.
        return mockMvc.perform(request).andExpect(status().isOk()).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8);
    }

    /**
     * topic 上以 key 为键的全部记录的值；记录异步发送，最多等 15 秒
     */
    protected List<String> kafka(String topic, String key) throws InterruptedException {
        // No group id is set because partitions are assigned by hand and offsets are never
        // committed, so each call reads every partition from offset 0.
        Properties props = new Properties();
        props.put(ConsumerConfig.BOOTSTRAP_SERVERS_CONFIG, kafkaServers);
        props.put(ConsumerConfig.KEY_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class.getName());
        props.put(ConsumerConfig.VALUE_DESERIALIZER_CLASS_CONFIG, StringDeserializer.class.getName());
        try (KafkaConsumer<String, String> consumer = new KafkaConsumer<>(props)) {
            long deadline = System.currentTimeMillis() + 15000;
            while (true) {
                // Each pass starts fresh: the result list is rebuilt and partitions are re-fetched
                // and rewound, so a record is never counted twice across passes.
                List<String> found = new ArrayList<>();
                List<TopicPartition> partitions = consumer.partitionsFor(topic).stream()
                        .map(p -> new TopicPartition(topic, p.partition())).collect(Collectors.toList());
                consumer.assign(partitions);
                consumer.seekToBeginning(partitions);
                // End offsets are taken once per pass, so records arriving mid-scan wait for the
                // next pass instead of keeping the loop running.
                Map<TopicPartition, Long> end = consumer.endOffsets(partitions);
                // Polls until every partition's position reaches its captured end; an empty topic
                // skips the loop at once.
                while (partitions.stream().anyMatch(p -> consumer.position(p) < end.get(p))) {
                    for (ConsumerRecord<String, String> record : consumer.poll(Duration.ofMillis(200))) {
                        if (key.equals(record.key())) {
                            found.add(record.value());
                        }
                    }
                }
                // Returns after the first pass that finds a match. Otherwise it keeps trying and,
                // once past the 15 second deadline, returns whatever it found, possibly an empty
                // list. The deadline is checked only between full scans, so the last scan can
                // overrun it.
                if (!found.isEmpty() || System.currentTimeMillis() > deadline) {
                    return found;
                }
                Thread.sleep(200);
            }
        }
    }

    /**
     * topic 上以 key 为键的唯一一条记录
     */
    protected String kafkaOne(String topic, String key) throws InterruptedException {
        List<String> values = kafka(topic, key);
        // Both zero records and duplicates fail, so every test using this also asserts the command
        // was published exactly once.
        if (values.size() != 1) {
            throw new AssertionError("topic " + topic + " 上键 " + key + " 的记录数为 " + values.size());
        }
        return values.get(0);
    }

    /**
     * 表中行键以 prefix 开头的各行：行键 -> (列名 -> 值)
     */
    protected Map<String, Map<String, String>> hbase(String table, String prefix) throws IOException {
        // Class-level lock so tests running in parallel cannot open two connections.
        synchronized (CommandTestSupport.class) {
            if (hbaseConnection == null) {
                Configuration conf = HBaseConfiguration.create();
                conf.set("hbase.zookeeper.quorum", zookeeper);
                hbaseConnection = ConnectionFactory.createConnection(conf);
            }
        }
        Map<String, Map<String, String>> rows = new HashMap<>();
        // The row prefix filter limits the scan to keys starting with prefix. Callers end the
        // prefix with an underscore so it matches only that device's rows.
        try (Table t = hbaseConnection.getTable(TableName.valueOf(table));
             ResultScanner scanner = t.getScanner(new Scan().setRowPrefixFilter(Bytes.toBytes(prefix)))) {
            for (Result result : scanner) {
                Map<String, String> columns = new HashMap<>();
                for (Cell cell : result.rawCells()) {
                    // The column family is dropped from the key, so same-named qualifiers in
                    // different families overwrite each other and the last cell wins.
                    columns.put(Bytes.toString(CellUtil.cloneQualifier(cell)), Bytes.toString(CellUtil.cloneValue(cell)));
                }
                rows.put(Bytes.toString(result.getRow()), columns);
            }
        }
        return rows;
    }

    /**
     * A new template on every call over the injected DataSource; nothing is cached between calls.
     */
    protected JdbcTemplate jdbc() {
        return new JdbcTemplate(dataSource);
    }
}
