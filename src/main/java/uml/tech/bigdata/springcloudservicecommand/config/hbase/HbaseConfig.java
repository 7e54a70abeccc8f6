/*
 * Builds one HbaseTool bean from the ZooKeeper quorum and znode parent properties, passing the
 * JVM's available processor count as its third argument; both properties must resolve or startup
 * fails.
 */
package uml.tech.bigdata.springcloudservicecommand.config.hbase;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import sunyu.toolkit.hbase.util.HbaseTool;

/**
 * HBase
 */
@Configuration
public class HbaseConfig {
    @Value("${hbase.zookeeper.quorum}")
    String zookeeper;
    @Value("${zookeeper.znode.parent}")
    String znode;

    /**
     * HbaseTool工具类
     */
    @Bean
    public HbaseTool hbaseTool() {
        return new HbaseTool(zookeeper, znode, Runtime.getRuntime().availableProcessors());
    }

}
