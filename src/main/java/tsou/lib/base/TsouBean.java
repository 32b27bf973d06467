package tsou.lib.base;

/** Base of the beans that the server's results hold. */
public class TsouBean {
}
