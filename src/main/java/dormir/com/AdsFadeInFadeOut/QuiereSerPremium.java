package dormir.com.AdsFadeInFadeOut;

/**
 * The premium offer. The frequencies panel only constructs it, from a button that stays hidden.
 */
public class QuiereSerPremium {
}
