-- Runs on each new connection (the JDBC URL's INIT), so every statement may run again.
CREATE TABLE IF NOT EXISTS sys_region (id INT PRIMARY KEY, pid INT, area_name VARCHAR(64) NOT NULL);
CREATE TABLE IF NOT EXISTS sys_button (id INT PRIMARY KEY, alias VARCHAR(64) NOT NULL, name VARCHAR(64) NOT NULL, css_class VARCHAR(128), icon_cls VARCHAR(64));
-- role_id may use button_id on menu_id
CREATE TABLE IF NOT EXISTS sys_role_menu (role_id BIGINT, menu_id BIGINT, button_id INT, PRIMARY KEY (role_id, menu_id, button_id));

MERGE INTO sys_region (id, pid, area_name) KEY (id) VALUES
 (1, NULL, '广东省'), (2, NULL, '浙江省'),
 (11, 1, '广州市'), (12, 1, '深圳市'), (21, 2, '杭州市'), (22, 2, '宁波市'),
 (111, 11, '天河区'), (112, 11, '越秀区'), (121, 12, '南山区'), (211, 21, '西湖区');

MERGE INTO sys_button (id, alias, name, css_class, icon_cls) KEY (id) VALUES
 (1, 'close', '关闭', 'easyui-linkbutton fr-close', 'icon-cancel'),
 (2, 'save', '保存', 'easyui-linkbutton fr-save', 'icon-save'),
 (3, 'save_and_add', '保存并新增', 'easyui-linkbutton fr-save-and-add', 'icon-add'),
 (4, 'save_and_close', '保存并关闭', 'easyui-linkbutton fr-save-and-close', 'icon-ok'),
 (5, 'export', '导出', 'easyui-linkbutton fr-export', 'icon-print'),
 (6, 'delete', '删除', 'easyui-linkbutton fr-delete', 'icon-remove');

-- menu 1: role 1 has all but save_and_add, role 2 has close and save_and_add
MERGE INTO sys_role_menu (role_id, menu_id, button_id) KEY (role_id, menu_id, button_id) VALUES
 (1, 1, 1), (1, 1, 2), (1, 1, 4), (1, 1, 5), (1, 1, 6),
 (2, 1, 1), (2, 1, 3);
