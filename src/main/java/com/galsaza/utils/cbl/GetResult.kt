package com.galsaza.utils.cbl

/**
 * The speaker's reply to a CBL sign-out; callers only pass it on.
 */
class GetResult
