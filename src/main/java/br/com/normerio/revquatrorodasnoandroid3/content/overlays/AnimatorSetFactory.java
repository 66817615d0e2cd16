/*
 * A stateless class with only a public no-argument constructor and no other members.
 */
package br.com.normerio.revquatrorodasnoandroid3.content.overlays;

/**
 * Builds the animator sets of the overlays. One shared instance comes from ApplicationModule.
 */
public class AnimatorSetFactory {

    public AnimatorSetFactory() {
    }
}
