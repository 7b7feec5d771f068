/*
 * Builds an image upload widget from other tags: a left column with a hidden field bound to path,
 * a hidden file input and an image preview, and a right column with upload and clear link buttons.
 * Each child tag gets this tag's JSP context. They are tied together by a shared key from
 * super.get(id, path) that prefixes the file input and preview ids and fills the buttons' data-id.
 */
package com.alrivex.tag.form;

import com.alrivex.tag.button.LinkButtonTag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

public
class UploadImageTag
		extends BaseTagSupport
{
	private String path = null;
	private String id = null;
	private String name = null;
	private String value = null;


	@Override
	public
	String getPath() {
		return path;
	}

	public
	void setPath(String path) {
		this.path = path;
	}

	public
	String getId() {
		return id;
	}

	public
	void setId(String id) {
		this.id = id;
	}

	public
	String getName() {
		return name;
	}

	public
	void setName(String name) {
		this.name = name;
	}

	public
	String getValue() {
		return value;
	}

	public
	void setValue(String value) {
		this.value = value;
	}

	@Override
	public
	void doTag()
			throws JspException, IOException
	{
		PageContext pageContext = (PageContext) getJspContext();
		JspWriter out = pageContext.getOut();


		out.print("<div style=\"float: left;\">\r\n");

		// The hidden field takes id, name and path as given, while the elements below use the
		// combined key.
		HiddenTag hiddenTag = new HiddenTag();
		hiddenTag.setId(id);
		hiddenTag.setName(name);
		hiddenTag.setPath(path);
		hiddenTag.setParent(getParent());
		hiddenTag.setJspContext(getJspContext());
		hiddenTag.doTag();

		FileTag fileTag = new FileTag();
		fileTag.setId("upload_for_"+super.get(id, path));
		fileTag.setName("upload_for_"+super.get(name, path));
		fileTag.setPath(path);
		fileTag.setParent(getParent());
		fileTag.setDynamicAttribute("", "style", "display: none;");
		// Choosing a file calls ajaxFileUpload with the key; for a key of logo the file input is
		// upload_for_logo and the preview is show_for_logo.
		fileTag.setDynamicAttribute("", "onchange", "ajaxFileUpload('"+super.get(id, path)+"');");
		fileTag.setJspContext(getJspContext());
		fileTag.doTag();

		ImageTag imageTag = new ImageTag();
		imageTag.setDynamicAttribute("", "style", "max-width:180px;max-height:180px;");
		imageTag.setId("show_for_"+super.get(id, path));
		imageTag.setPath(path);
		imageTag.setParent(getParent());
		imageTag.setJspContext(getJspContext());
		imageTag.doTag();

		out.print("</div>\r\n");

		out.print("<div style=\"float: left; margin-left: 5px;\">\r\n");

		// Upload and clear buttons share the key in data-id and differ only in class, icon and
		// label.
		LinkButtonTag uploadButton = new LinkButtonTag();
		uploadButton.setCls("easyui-linkbutton fr-ajaxFileUpload");
		uploadButton.setIconCls("icon-upload");
		uploadButton.setDynamicAttribute("", "style", "vertical-align:1px;margin-top:4px;width:56px;");
		uploadButton.setDynamicAttribute("", "data-id", super.get(id, path));
		uploadButton.setShow("上传");
		uploadButton.setJspContext(getJspContext());
		uploadButton.doTag();

		out.print("<br>\r\n");

		LinkButtonTag clearButton = new LinkButtonTag();
		clearButton.setCls("easyui-linkbutton fr-clearajaxFileUpload");
		clearButton.setIconCls("icon-cancel");
		clearButton.setDynamicAttribute("", "style", "vertical-align:1px;margin-top:4px;width:56px;");
		clearButton.setDynamicAttribute("", "data-id", super.get(id, path));
		clearButton.setShow("清除");
		clearButton.setJspContext(getJspContext());
		clearButton.doTag();

		out.print("</div>\r\n");
	}

}
