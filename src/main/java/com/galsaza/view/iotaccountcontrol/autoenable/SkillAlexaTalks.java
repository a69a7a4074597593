package com.galsaza.view.iotaccountcontrol.autoenable;

/**
 * One "things to say" entry of a cloud skill; examplePhrases holds the phrases separated by ';'.
 */
public class SkillAlexaTalks {
    public String examplePhrases;
}
