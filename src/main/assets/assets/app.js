$(function () {
    $("img").lazyload();
});
