package com.seltevex;

import app.weather2.ForecastDay;

/**
 * Maps each ForecastDay ordinal to a case number from 1 to 8 for switch statements, and unmapped slots
 * stay 0. Each entry is guarded, so a constant missing at run time leaves its slot 0 instead of
 * breaking class loading.
 */
class DayEnumSwitchMap{static final int[] $SwitchMap$app$weather2$ForecastDay;static{$SwitchMap$app$weather2$ForecastDay = new int[ForecastDay.values().length];try{ DayEnumSwitchMap.$SwitchMap$app$weather2$ForecastDay[ForecastDay.NONE.ordinal()] = 1;}catch(final NoSuchFieldError noSuchFieldError){}try{ DayEnumSwitchMap.$SwitchMap$app$weather2$ForecastDay[ForecastDay.DAY_ONE.ordinal()] = 2;}catch(final NoSuchFieldError noSuchFieldError2){}try{ DayEnumSwitchMap.$SwitchMap$app$weather2$ForecastDay[ForecastDay.DAY_TWO.ordinal()] = 3;}catch(final NoSuchFieldError noSuchFieldError3){}try{ DayEnumSwitchMap.$SwitchMap$app$weather2$ForecastDay[ForecastDay.DAY_THREE.ordinal()] = 4;}catch(final NoSuchFieldError noSuchFieldError4){}try{ DayEnumSwitchMap.$SwitchMap$app$weather2$ForecastDay[ForecastDay.DAY_FOUR.ordinal()] = 5;}catch(final NoSuchFieldError noSuchFieldError5){}try{ DayEnumSwitchMap.$SwitchMap$app$weather2$ForecastDay[ForecastDay.DAY_FIVE.ordinal()] = 6;}catch(final NoSuchFieldError noSuchFieldError6){}try{ DayEnumSwitchMap.$SwitchMap$app$weather2$ForecastDay[ForecastDay.DAY_SIX.ordinal()] = 7;}catch(final NoSuchFieldError noSuchFieldError7){}try{ DayEnumSwitchMap.$SwitchMap$app$weather2$ForecastDay[ForecastDay.DAY_SEVEN.ordinal()] = 8;}catch(final NoSuchFieldError noSuchFieldError8){ }}}
