/*
 * Generic base for the app's ActiveRecord models; it adds nothing to JFinal's Model.
 */
package com.alrivex.core.model;

import com.jfinal.plugin.activerecord.Model;

@SuppressWarnings({"serial", "rawtypes"})
public abstract class EModel<M extends EModel> extends Model<M> {

}
