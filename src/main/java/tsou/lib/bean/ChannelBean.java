/*
 * A tree node parsed from the server's JSON. Its id becomes ExtraChid, its type and typeid travel
 * to the opened list screen, and son holds the child nodes, such as the areas under the area bean.
 */
package tsou.lib.bean;

import java.util.List;

import tsou.lib.base.TsouBean;

/** A channel or entry; its sons are the nodes under it. */
public class ChannelBean extends TsouBean {

	private String id, title, type, typeid, logo, area;
	private List<ChannelBean> son;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getTypeid() {
		return typeid;
	}

	public String getLogo() {
		return logo;
	}

	public String getArea() {
		return area;
	}

	public List<ChannelBean> getSon() {
		return son;
	}
}
