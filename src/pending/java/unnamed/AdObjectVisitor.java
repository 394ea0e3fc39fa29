/*
 * Visitor with one visit overload for each listed type plus a separate visitDeleted for zw0 items,
 * each returning an Object.
 */
package unnamed;

public interface AdObjectVisitor extends BaseVisitor {

   Object visit(ads_mobile_sdk.c70 item);

   Object visit(ads_mobile_sdk.zw0 item);

   Object visit(ads_mobile_sdk.lw0 item);

   Object visitDeleted(ads_mobile_sdk.zw0 item);
}
