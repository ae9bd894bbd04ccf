package id.co.obribex.transcend.model;

/**
 * An entry of the member's storage. The upload screen declares a list of these but never fills or
 * reads it, so it carries no fields.
 */
public class AppStorage {
}
