package uml.tech.bigdata.springcloudservicecommand.pojo.params;

import java.io.Serializable;

/**
 * An empty Serializable class with no fields or methods.
 */
public class BaseParams implements Serializable {

}
