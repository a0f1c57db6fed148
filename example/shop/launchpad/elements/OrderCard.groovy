class OrderCard {
    String prerender(Map attributes) {
        "<h2>${attributes['title']}</h2><p>${attributes.getInt('max-rows')} rows</p>"
    }
}
