<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" import="java.util.*" %>
<%@ taglib prefix="e" uri="http://www.alrivex.com/tags" %>
<%
	// 登录时写入会话的角色，本页代替登录
	session.setAttribute("role_ids", "1,2");
	Map<String, Object> user = new HashMap<String, Object>();
	user.put("title", "<示例>");
	user.put("token", "t-1");
	user.put("logo", "/resources/images/logo.png");
	user.put("agree", "1");
	user.put("hobbies", "1,3");
	user.put("sex", "m");
	user.put("level", "2");
	user.put("province", 1);
	user.put("city", 11);
	request.setAttribute("user", user);
	String[][] lists = {{"hobbies", "读书", "音乐", "旅行"}, {"levels", "初级", "中级", "高级"}};
	for (String[] list : lists) {
		List<Object> items = new ArrayList<Object>();
		for (int i = 1; i < list.length; i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("id", i);
			item.put("text", list[i]);
			items.add(item);
		}
		request.setAttribute(list[0], items);
	}
%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>标签示例</title></head>
<body>
<e:searchForm><e:input path="keyword"/></e:searchForm>
<e:form command="${user}" prefix="user." action="save" method="post">
<e:form1000Table clo="2">
<tr><td>标题</td><td><e:input path="title"/><e:hidden path="token"/></td></tr>
<tr><td>附件</td><td><e:file path="attachment"/></td></tr>
<tr><td>头像</td><td><e:image path="logo"/></td></tr>
<tr><td>条款</td><td><e:checkbox path="agree" value="1" label="同意"/></td></tr>
<tr><td>爱好</td><td><e:checkboxs path="hobbies" data="${hobbies}"/></td></tr>
<tr><td>性别</td><td><e:radio path="sex" value="m" label="男"/></td></tr>
<tr><td>级别</td><td><e:radios path="level" data="${levels}"/></td></tr>
<tr><td>地区</td><td><e:region provincePath="province" cityPath="city" areaPath="area"/></td></tr>
<tr><td>照片</td><td><e:uploadImage path="photo"/></td></tr>
</e:form1000Table>
<e:powerButton menuId="1" buttons="export"/>
</e:form>
</body>
</html>
