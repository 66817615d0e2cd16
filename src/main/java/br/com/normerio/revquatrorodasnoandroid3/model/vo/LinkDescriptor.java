/*
 * Plain data for one JSON link object: the href, plus every other field kept by name in a map that
 * starts empty.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.vo;

import java.util.HashMap;
import java.util.Map;

/**
 * One link of an entity: its href and the other fields of the link object. A "cardTemplates"
 * field holds a List of CardTemplateDescriptor.
 */
public class LinkDescriptor {

    public String href;
    public Map<String, Object> otherData = new HashMap<String, Object>();
}
